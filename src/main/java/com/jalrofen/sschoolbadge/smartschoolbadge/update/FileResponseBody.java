package com.jalrofen.sschoolbadge.smartschoolbadge.update;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

/**
 * Wraps a download's body and, while it is read, posts on the EventBus how much has arrived
 * ({@link LoadEvent}), which a {@link FileCallback} turns into onLoading.
 */
public class FileResponseBody extends ResponseBody {
    private final ResponseBody mBody;
    private BufferedSource mSource;

    /**
     * Type, length and bytes all come from the original response's body.
     */
    public FileResponseBody(Response originalResponse) {
        mBody = originalResponse.body();
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() {
        return mBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapping source is built once and reused, so mRead keeps counting across every read
        // of this body.
        if (mSource == null) {
            mSource = Okio.buffer(new ForwardingSource(mBody.source()) {
                private long mRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // -1 means end of stream: it is not counted and posts no event.
                    long read = super.read(sink, byteCount);
                    if (read != -1) {
                        mRead += read;
                        // One event per chunk read. After chunks of 8192 and 4000 bytes, progress
                        // is 12192. total is -1 when the length is unknown.
                        EventBus.getDefault().post(new LoadEvent(mRead, contentLength()));
                    }
                    return read;
                }
            });
        }
        return mSource;
    }

    /** Bytes of the download read so far, and its whole length (-1 if unknown). */
    public static class LoadEvent {
        public final long progress;
        public final long total;

        public LoadEvent(long progress, long total) {
            this.progress = progress;
            this.total = total;
        }
    }
}
