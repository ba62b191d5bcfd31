/* Stand-in for the shortened name k.e0: okhttp3.ResponseBody of OkHttp; extends it, around the body it stands for. */
package k;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class e0 extends ResponseBody {
    private final ResponseBody body;

    public e0(ResponseBody body) {
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }
}
