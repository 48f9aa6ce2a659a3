/*
 * Plays audio files bundled in the app's assets through one shared player object. getIntance
 * builds that object once, and prepare then loads a named asset into the player, re-creating the
 * player if stop released it. play starts playback at full volume, and pause holds it. stop ends
 * and frees the player. Playback needs a successful prepare first, and after stop another prepare
 * is needed before play does anything. getAlarmAssets only checks the root asset folder for one
 * fixed file name.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Holds one MediaPlayer for the whole process, reused across prepare calls and set to the music
 * stream whenever it is created.
 */
public class MusicControl implements MediaPlayer.OnCompletionListener {

    /**
     * Set once by getIntance and never cleared, so every caller shares this instance.
     */
    private static MusicControl musicControl;
    /**
     * Null only between stop and the next prepare; play and pause skip their work while it is
     * null.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * The context from the first getIntance call; prepare opens asset files through it.
     */
    private Context mContext;

    /**
     * The player setup here matches the one prepare repeats after stop has released the player.
     */
    private MusicControl(Context context) {
        mContext = context;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(this);
    }


    /**
     * The context passed by later callers is ignored, because the instance and its stored context
     * already exist.
     */
    public static MusicControl getIntance(Context context) {
        if (musicControl == null) {
            synchronized (MusicControl.class) {
                // Checked again under the class lock so two threads that both saw null do not each
                // build an instance.
                if (musicControl == null) {
                    musicControl = new MusicControl(context);
                }
            }
        }
        return musicControl;
    }

    /**
     * Returns false for any failure, such as a missing asset or a file the player cannot decode,
     * and leaves the player unprepared.
     */
    public boolean prepare(String filename) {
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setOnCompletionListener(this);
            }
            // Puts the player back into its idle state, where a new data source may be set even if
            // it was playing or prepared.
            mMediaPlayer.reset();
            AssetFileDescriptor assetFileDescriptor = mContext.getAssets().openFd(filename);
            // Offset and length confine playback to this asset's bytes, since the descriptor may
            // cover a larger packed file.
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            // Prepares synchronously, blocking the calling thread until the file is ready to play.
            mMediaPlayer.prepare();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void play() {
        // The isPlaying check makes a repeated play call do nothing rather than restart the track.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            mMediaPlayer.setVolume(1, 1);
        }
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            // After release this player cannot be reused, so the reference is dropped and the
            // next prepare creates a new instance.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Returns the fixed file name if the root asset folder lists it, an empty string if it is
     * absent, and null if listing fails; it reads from the given context, not the stored one.
     */
    public String getAlarmAssets(Context context) {
        AssetManager am = context.getAssets();
        String[] assets = null;
        String assets_name = "";
        try {
            assets = am.list("");
            for (int i = 0; i < assets.length; i++) {
                if (assets[i].equals("TAX_YP_01.wav")) {
                    assets_name = assets[i];
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return assets_name;
    }

    /**
     * Nothing runs at the end of a track, so the player stays completed until play starts it again
     * from the beginning.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
    }
}
