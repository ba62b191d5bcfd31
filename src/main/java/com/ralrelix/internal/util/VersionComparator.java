/*
 * Compares two dotted version strings segment by segment and returns -1, 0 or 1. Segments that
 * parse as ints are compared as numbers. Any other segment is compared by walking it, reading
 * digit runs as numbers and other characters case-insensitively, so suffixes such as "rc1" order
 * sensibly.
 */
package com.ralrelix.internal.util;

public final class VersionComparator {
    /**
     * v1 may be null and then counts as lower; v2 must not be null, or split throws.
     */
    public static Integer compareVersions(String v1, String v2) {
        // if v1 is null, return -1 instead of throwing an exception
        if (v1 == null) {
            return -1;
        }

        final String[] v1Array = v1.split("\\.");
        final String[] v2Array = v2.split("\\.");
        // Missing trailing segments count as "0", so "4.4" equals "4.4.0" and is below "4.4.1".
        final int maxColumns = Math.max(v1Array.length, v2Array.length);
        for (int i = 0; i < maxColumns; i++) {
            String v1String, v2String;
            v1String = (i < v1Array.length) ? v1Array[i] : "0";
            v2String = (i < v2Array.length) ? v2Array[i] : "0";

            // Identical text skips parsing, but unequal text can still compare equal: "04" and "4"
            // both parse to 4 and the loop moves on.
            if (!v1String.equals(v2String)) {
                int comparison;

                try {
                    // Values beyond the int range, such as "99999999999", fail here and are
                    // compared in the character walk, whose long accumulators hold them.
                    int v1Value = Integer.valueOf(v1String);
                    int v2Value = Integer.valueOf(v2String);
                    comparison = Integer.compare(v1Value, v2Value);

                } catch (NumberFormatException e) {
                    // if prerelease symbols are made part of the version string, remove them
                    // and compare the remaining numeric leading parts of versions. otherwise, always treat
                    // one version string as higher than the other.
                    v1String = v1String.replaceAll("[^\\dA-Za-z.]", "");
                    // Strips everything but letters and digits (no dot can remain after the
                    // split), so "3-beta" becomes "3beta".
                    v2String = v2String.replaceAll("[^\\dA-Za-z.]", "");

                    if (v1String == null && v2String == null) {
                        comparison = 0;

                    } else if (v1String == null) {
                        comparison = 1;

                    } else if (v2String == null) {
                        comparison = -1;

                    } else {
                        int v1Length = v1String.length();
                        int v2Length = v2String.length();
                        int v1Index = 0;
                        int v2Index = 0;

                        // a differing segment decides the result and skips the remaining-length comparison
                        compare:
                        {
                            while (v1Index < v1Length && v2Index < v2Length) {
                                char v1Char = v1String.charAt(v1Index);
                                char v2Char = v2String.charAt(v2Index);
                                // Two digit runs are read whole and compared numerically, so
                                // "rc10" ranks above "rc9", where char-by-char order would not.
                                if (v1Char >= '0' && v1Char <= '9' && v2Char >= '0' && v2Char <= '9') {
                                    long v1NumeralSegment = 0;
                                    while (v1Index < v1Length && v1String.charAt(v1Index) >= '0' && v1String.charAt(v1Index) <= '9') {
                                        v1NumeralSegment = (v1NumeralSegment * 10) + (v1String.charAt(v1Index) - '0');
                                        v1Index++;
                                    }
                                    long v2NumeralSegment = 0;
                                    while (v2Index < v2Length && v2String.charAt(v2Index) >= '0' && v2String.charAt(v2Index) <= '9') {
                                        v2NumeralSegment = (v2NumeralSegment * 10) + (v2String.charAt(v2Index) - '0');
                                        v2Index++;
                                    }

                                    if (v1NumeralSegment < v2NumeralSegment) {
                                        comparison = -1;
                                        break compare;
                                    } else if (v2NumeralSegment < v1NumeralSegment) {
                                        comparison = 1;
                                        break compare;
                                    }
                                    // else - they're equal, continue

                                } else {
                                    // Where either side is not a digit, the lowercased characters
                                    // are compared, so "RC" equals "rc" and a letter against a
                                    // digit is decided by char code.
                                    v1Char = Character.toLowerCase(v1Char);
                                    v2Char = Character.toLowerCase(v2Char);
                                    if (v1Char != v2Char) {
                                        comparison = v1Char - v2Char;
                                        break compare;
                                    }
                                    v1Index++;
                                    v2Index++;
                                }
                            }
                            // Reached when one side runs out with every compared part equal; the
                            // side with more left over is higher. "3beta" against "3" leaves 4
                            // against 0 and gives 1, so "4.4.3-beta" ranks above "4.4.3".
                            comparison = (v1Length - v1Index) - (v2Length - v2Index);
                        }
                    }
                }
                // signum turns char differences such as 'b' minus 'a' into 1; a zero result for
                // this segment falls through to the next one.
                if (comparison != 0) {
                    return Integer.signum(comparison);
                }

            }

        }

        return 0;
    }

}
