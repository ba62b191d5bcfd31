/*
 * Callback through which the FLV script-tag reader reports each onMetaData or onCuePoint map it
 * decodes.
 */
package app.player.flv;

import java.util.Map;

public interface MetadataListener {
    void onMetadata(Map<String, Object> metadata);
}
