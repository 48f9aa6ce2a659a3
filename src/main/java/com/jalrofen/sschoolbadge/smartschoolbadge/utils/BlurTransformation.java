/*
 * Shrinks the bitmap by SAMPLING on each side, unpacks its ARGB pixels into an int array and runs
 * three rounds of a horizontal then vertical moving-average blur. The rounds alternate between the
 * pixel array and a buffer, so each round ends back in pixels. The blurred array becomes a new
 * ARGB_8888 bitmap, and the source is recycled, as Picasso expects when a transformation returns a
 * different bitmap.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * A Picasso transformation that blurs the picture: it is scaled down, box-blurred three times
 * (close to a Gaussian blur) and handed back at the smaller size; the ImageView scales it up.
 */
public class BlurTransformation implements Transformation {
    private static final int SAMPLING = 4;
    private static final int RADIUS = 6;

    public BlurTransformation(Context context) {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // The max with 1 keeps each side at least one pixel, so a 400x3 source becomes 100x1, not
        // 100x0.
        int width = Math.max(1, source.getWidth() / SAMPLING);
        int height = Math.max(1, source.getHeight() / SAMPLING);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // createScaledBitmap can return the source itself when the size is unchanged, so the
        // scaled bitmap is only recycled when it is a copy.
        if (scaled != source) {
            scaled.recycle();
        }
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, true);
            boxBlur(buffer, pixels, width, height, false);
        }
        Bitmap result = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    /** One pass of a moving-average blur along rows (horizontal) or columns. */
    private static void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // The window spans i-RADIUS to i+RADIUS, clipped to the line; starting at -RADIUS
            // preloads it. At i=0 it holds positions 0..6 (count 7); at i=7 position 0 drops out
            // and it holds 1..13 (count 13); near the end the count shrinks again.
            for (int i = -RADIUS; i < length; i++) {
                int add = i + RADIUS;
                if (add < length) {
                    int p = in[index(line, add, width, horizontal)];
                    // The unsigned shift keeps alpha in 0..255, so 0xFF stays 255 instead of
                    // turning negative.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int remove = i - RADIUS - 1;
                if (remove >= 0) {
                    int p = in[index(line, remove, width, horizontal)];
                    a -= p >>> 24;
                    r -= (p >> 16) & 0xff;
                    g -= (p >> 8) & 0xff;
                    b -= p & 0xff;
                    count--;
                }
                if (i >= 0) {
                    // Channels are summed in longs and divided by the live count, so at the edges
                    // only pixels that exist are averaged.
                    out[index(line, i, width, horizontal)] = (int) ((a / count) << 24
                            | (r / count) << 16 | (g / count) << 8 | (b / count));
                }
            }
        }
    }

    private static int index(int line, int pos, int width, boolean horizontal) {
        return horizontal ? line * width + pos : pos * width + line;
    }

    @Override
    public String key() {
        // The key carries both constants, so Picasso's cache keeps results made with different
        // settings apart.
        return "blur(" + SAMPLING + "," + RADIUS + ")";
    }
}
