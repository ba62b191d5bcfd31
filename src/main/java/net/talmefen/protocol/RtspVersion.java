/*
 * Maps the only supported RTSP version to and from its protocol text; `getEnum` and `toString` use
 * the same string, so a parsed version prints back exactly as it was read.
 */
package net.talmefen.protocol;

/**
 * 协议版本;
 * <pre>Version                = "RTSP" "/" 1*DIGIT "." 1*DIGIT</pre>
 *
 */
public enum RtspVersion {
    /**
     * 仅支持版本1.0;
     */
    RTSP_1_0("RTSP/1.0");

    private final String text;

    RtspVersion(String text) {
        this.text = text;
    }

    /**
     * 字符转枚举;
     * @param value 要转换为枚举的字符
     * @return 返回转换的枚举
     */
    public static RtspVersion getEnum(String value) {
        // Matching is exact and case-sensitive, so "rtsp/1.0" or text with extra spaces is
        // rejected.
        for (RtspVersion v : values())
            if (v.toString().compareTo(value) == 0)
                return v;
        // A null value also ends here, because `compareTo(null)` throws before a match is found.
        throw new IllegalArgumentException("Invalid Version value: " + value);
    }

    /**
     * 枚举转字符串;
     * @return Version的定义字符串
     */
    @Override
    public final String toString() {
        return text;
    }

}
