/*
 * Stand-in for the enum switch tables that ImageUrlBuilder's `when` branches read, which the
 * checkout does not hold: each maps an ordinal to its branch number, in the order of the branches.
 */
package app.image.url;

import app.layout.block.Background;
import app.layout.block.ScaleType;

final class SwitchMaps {
    /** createOptimized: crop (Fill), exact size (Stretch), fit inside (Fit), at most the asset's size (Original), Tile. */
    static final int[] SCALE_TYPE = table(ScaleType.Fill, ScaleType.Stretch, ScaleType.Fit, ScaleType.Original, ScaleType.Tile);
    /** createLegacyImage: centered (Original), Stretch, Tile, Fit, Fill. */
    static final int[] SCALE_TYPE_B = table(ScaleType.Original, ScaleType.Stretch, ScaleType.Tile, ScaleType.Fit, ScaleType.Fill);
    /** createLegacyImage's tile mode: only Tile repeats. */
    static final int[] SCALE_TYPE_B2 = table(ScaleType.Tile);
    static final int[] SIZEBUCKET = new int[Background.SizeBucket.values().length];

    static {
        SIZEBUCKET[Background.SizeBucket.X1.ordinal()] = 1;
        SIZEBUCKET[Background.SizeBucket.X2.ordinal()] = 2;
        SIZEBUCKET[Background.SizeBucket.X3.ordinal()] = 3;
    }

    private SwitchMaps() {
    }

    private static int[] table(ScaleType... branches) {
        int[] table = new int[ScaleType.values().length];
        for (int i = 0; i < branches.length; i++) table[branches[i].ordinal()] = i + 1;
        return table;
    }
}
