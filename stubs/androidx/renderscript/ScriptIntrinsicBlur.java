/*
 * Stand-in for the RenderScript support library's Gaussian blur intrinsic (see RenderScript.java): a
 * separable Gaussian blur of each ARGB channel, edges clamped, radius in (0, 25].
 */
package androidx.renderscript;

public class ScriptIntrinsicBlur {
    private float radius = 5f;
    private Allocation input;

    private ScriptIntrinsicBlur() {
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur();
    }

    public void setRadius(float radius) {
        if (radius <= 0f || radius > 25f) {
            throw new IllegalArgumentException("Radius out of range (0 < r <= 25).");
        }
        this.radius = radius;
    }

    public void setInput(Allocation input) {
        this.input = input;
    }

    /** Blurs the input into out (of the same size). */
    public void forEach(Allocation out) {
        int w = input.width, h = input.height, r = (int) Math.ceil(radius);
        double sigma = 0.4 * radius + 0.6;
        double[] kernel = new double[2 * r + 1];
        double sum = 0;
        for (int i = -r; i <= r; i++) {
            kernel[i + r] = Math.exp(-(i * i) / (2 * sigma * sigma));
            sum += kernel[i + r];
        }
        for (int i = 0; i < kernel.length; i++) {
            kernel[i] /= sum;
        }
        int[] rows = new int[w * h];
        pass(input.pixels, rows, w, h, kernel, r, 1, w);   // along each row
        pass(rows, out.pixels, h, w, kernel, r, w, 1);     // along each column
    }

    /** Blurs lines of length n (count of them), stepping step within a line and next between lines. */
    private static void pass(int[] src, int[] dst, int n, int count, double[] kernel, int r, int step, int next) {
        for (int line = 0; line < count; line++) {
            int base = line * next;
            for (int x = 0; x < n; x++) {
                double a = 0, red = 0, g = 0, b = 0;
                for (int k = -r; k <= r; k++) {
                    int p = src[base + Math.min(n - 1, Math.max(0, x + k)) * step];
                    double f = kernel[k + r];
                    a += f * (p >>> 24);
                    red += f * ((p >> 16) & 0xff);
                    g += f * ((p >> 8) & 0xff);
                    b += f * (p & 0xff);
                }
                dst[base + x * step] = (clamp(a) << 24) | (clamp(red) << 16) | (clamp(g) << 8) | clamp(b);
            }
        }
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }
}
