/*
 * ResponseBody wrapper that passes type and length through unchanged and counts bytes as the
 * caller reads, reporting progress to a DownloadListener. The forwarding source is created on the
 * first call to source and then reused, so a single counter covers the whole read.
 */
package cc.alvavia.app.baselib.model.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度：读取响应体时按百分比回调
 */
public class DownloadResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private final DownloadListener listener;
    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, DownloadListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                // Running byte total. The -1 returned at end of stream is added as 0.
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Skipped when the length is unknown (-1) or zero, which also avoids a
                    // division by zero.
                    if (listener != null && contentLength() > 0) {
                        // Multiplies before dividing so integer division does not round down to 0.
                        // For example, 512 of 2048 bytes gives 51200 / 2048 = 25. The final read
                        // at end of stream reports the total once more.
                        listener.onProgress((int) (totalBytesRead * 100 / contentLength()));
                    }
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }
}
