/*
 * Reads the current clipboard text when the SDK settings allow it. Null comes back when access is
 * disallowed, there is no clipboard service or clip, the first item carries no text, or a
 * RuntimeException is thrown along the way.
 */
package com.ralrelix.internal.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import sdk.common.log.Logger;
import sdk.common.log.LoggerFactory;
import sdk.common.settings.SdkSettings;

public class ClipboardReader {

    private static final Logger privateLogger = LoggerFactory.getLogger(ClipboardReader.class.getName());

    private Context context;
    private SdkSettings settings;

    public ClipboardReader(SdkSettings settings, Context context) {
        this.context = context;
        this.settings = settings;
    }

    public final String getClipboardText() {

        try {
            if (!settings.clipboardAccess.isAllowed()) {
                return null;
            }
            String result = null;
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null && cm.hasPrimaryClip()) {
                ClipData clipData = cm.getPrimaryClip();
                // Only the first item of the primary clip is read; getText returns null for items
                // holding only a URI or intent, and that becomes a null result.
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null) {
                        CharSequence text = item.getText();
                        if (text != null) {
                            result = text.toString();
                        }
                    }
                }
            }

            return result;

        } catch (RuntimeException e) {
            e.getMessage();
        }
        return null;
    }
}
