/* Stand-in for the shortened name e.e.a.c.n0.a: ExoPlayer 2's Metadata (final), holding the served one:
 * b = length, a = get. b_2 = Metadata.Entry; an ID3 PRIV frame comes out as e.e.a.c.n0.h.k_2, the one entry type
 * the callers read; entries of other types, which they skip, as a plain b_2. */
package e.e.a.c.n0;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;

import e.e.a.c.n0.h.k_2;

public final class a {
    private static final b_2 OTHER = new b_2() {
    };

    private final Metadata metadata;

    public a(Metadata metadata) {
        this.metadata = metadata;
    }

    public int b() {
        return metadata.length();
    }

    public b_2 a(int index) {
        Metadata.Entry entry = metadata.get(index);
        return entry instanceof PrivFrame ? new k_2((PrivFrame) entry) : OTHER;
    }

    public interface b_2 {
    }
}
