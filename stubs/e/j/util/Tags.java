/* Stand-in for the streaming SDK's log-tag helper (package e.j.util in the SDK), which the checkout does not hold: one prefix for the SDK's tags, cut to Android's 23 characters. */
package e.j.util;

public final class Tags {
    private Tags() {
    }

    public static String getTag(String name) {
        String tag = "SDK-" + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }
}
