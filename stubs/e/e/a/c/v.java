/* Stand-in for the shortened name e.e.a.c.v: ExoPlayer 2's ParserException (a stream that cannot be parsed), the
 * served ExoPlayer's ParserException under its old constructors. */
package e.e.a.c;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;

public class v extends ParserException {
    public v() {
        this(null);
    }

    public v(String message) {
        super(message, null, true, C.DATA_TYPE_MEDIA);
    }
}
