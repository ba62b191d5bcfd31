/* Stand-in for the shortened name e.e.a.c.i0.h_2: ExoPlayer 2's AudioAttributes (final), holding the served one.
 * b_2 = its Builder: b = setContentType, c = setUsage, a = build. */
package e.e.a.c.i0;

import com.google.android.exoplayer2.audio.AudioAttributes;

public final class h_2 {
    private final AudioAttributes attributes;

    h_2(AudioAttributes attributes) {
        this.attributes = attributes;
    }

    public AudioAttributes toAudioAttributes() {
        return attributes;
    }

    public static final class b_2 {
        private final AudioAttributes.Builder builder = new AudioAttributes.Builder();

        public b_2 b(int contentType) {
            builder.setContentType(contentType);
            return this;
        }

        public b_2 c(int usage) {
            builder.setUsage(usage);
            return this;
        }

        public h_2 a() {
            return new h_2(builder.build());
        }
    }
}
