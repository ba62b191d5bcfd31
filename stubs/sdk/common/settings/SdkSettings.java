/* Stand-in for the proximity SDK's settings holder (not in the checkout): the one setting
 * ClipboardReader asks, whether the SDK may read the clipboard. The app never turns it on, so it stays off. */
package sdk.common.settings;

public class SdkSettings {
    public final Setting clipboardAccess = new Setting();

    public static final class Setting {
        public boolean isAllowed() {
            return false;
        }
    }
}
