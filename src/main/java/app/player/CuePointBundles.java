/*
 * Stores one cue field into a metadata `Bundle`. Known numeric and boolean keys are parsed into
 * typed values, and some typing depends on the cue type. Every other key is kept as text. A value
 * that does not parse is reported and dropped rather than stored.
 */
package app.player;

import android.os.Bundle;
import android.text.TextUtils;
import app.common.errors.ErrorReporter;
import app.player.logging.Tags;

public final class CuePointBundles {

    static void addCueField(Bundle metadataBundle, String cueType, String key, String value) {
        try {
            // A null key matches no case and falls through to the string store.
            switch (key != null ? key : "") {
                case "cue_time_start":
                case "program_time_start":
                    metadataBundle.putLong(key, Long.parseLong(value));
                    return;
                case "cue_time_duration":
                case "program_time_duration":
                case "timestamp":
                    metadataBundle.putInt(key, Integer.parseInt(value));
                    return;
                case "cue_display":
                    // `Boolean.parseBoolean` never throws. Any text other than "true" (in any
                    // case) stores false.
                    metadataBundle.putBoolean(key, Boolean.parseBoolean(value));
                    return;
            }

            // `ad_replace` and `track_album_year` are typed only for their own cue type. Under any
            // other cue type they are stored as strings.
            if ("ad".equals(cueType)) {
                if ("ad_replace".equals(key)) {
                    metadataBundle.putBoolean(key, Boolean.parseBoolean(value));
                    return;
                }
            }

            else if ("track".equals(cueType)) {
                if ("track_album_year".equals(key)) {
                    metadataBundle.putInt(key, Integer.parseInt(value));
                    return;
                }
            }
        } catch (NumberFormatException e) {
            // Every parse failure is reported. Detailed logging is skipped when the value is
            // empty, which is the usual failure for an absent field.
            ErrorReporter.report(e);
            if (!TextUtils.isEmpty(value)) {
                Tags.logException("CuePoint", e, "Key:\"" + key + "\"  Value:\"" + value + "\"");
            }
            return;
        }

        // Reached only by keys that need no parsing. Failed parses return earlier, so a bad number
        // never lands here as text.
        metadataBundle.putString(key, value);
    }
}
