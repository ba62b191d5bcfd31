/*
 * Decodes the AMF0-encoded payload of FLV script tags, where a leading string gives the tag name
 * and an ECMA array holds its values. Any positive "duration" entry is kept in microseconds for
 * getDurationUs, and onMetaData or onCuePoint tags are wrapped in a map and passed to the
 * listener. The static read methods call one another through readAmfData, so nested objects and
 * arrays are decoded depth-first from the same buffer.
 */
package app.player.flv;

import e.e.a.c.l0.r;
import e.e.a.c.t0.v;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses script tags of FLV stream.
 *
 * Supported AMF0 values:
 *   number ---> Double
 *   boolean ---> Boolean
 *   string ---> String
 *   object ---> HashMap
 *   ECMA array ---> HashMap
 *   strict array ---> ArrayList
 *   date ---> Date
 */
public final class ScriptTagPayloadReader  extends TagPayloadReader {

    /**
     * Null is allowed: tags are still parsed and durations kept, and only the callback is skipped.
     */
    private MetadataListener metadataListener;
    // Unset until a positive duration is read.
    private long durationUs = -9223372036854775807L;

    public ScriptTagPayloadReader(r output, MetadataListener listener) {
        super(output);
        metadataListener = listener;
    }


    @Override
    protected boolean parseHeader(v data) {
        // There is no header to strip, so consume always goes on to parsePayload.
        return true;
    }

    @Override
    protected void parsePayload(v data, long timeUs) throws e.e.a.c.v {
        // A tag that doesn't start with a string is treated as malformed and throws. A tag whose
        // value isn't an ECMA array is ignored after its name has been read.
        if (readAmfType(data) != Amf0Type.STRING) {
            throw new e.e.a.c.v();
        }
        String name = readString(data);
        if (readAmfType(data) != Amf0Type.ECMA_ARRAY) {
            // Not interested in this metadata.
            return;
        }
        Map metadata = readEcmaArray(data);
        if (metadata.containsKey("duration")) {
            // Duration is in seconds; for example, 12.5 becomes 12,500,000 µs. A zero or negative
            // value leaves the previous duration in place.
            double duration = (double) metadata.get("duration");
            if (duration > 0.0) {
                durationUs = (long)(duration * 1000000);
            }
        }
        // Name matching ignores case. For a tag named onMetaData at timeUs 0, the listener gets
        // {name=onMetaData, onMetaData=<decoded array>, timeStamp=0}, with the timestamp boxed as
        // a Long.
        if ("onMetaData".equalsIgnoreCase(name) || "onCuePoint".equalsIgnoreCase(name)) {
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("name",name);
            map.put(name,metadata);
            map.put("timeStamp",timeUs);
            if (metadataListener != null) {
                metadataListener.onMetadata(map);
            }
        }
    }

    public long getDurationUs() {
        return durationUs;
    }


    /**
     * AMF 0 data types.
     */
    private static @interface Amf0Type {
        /** Number type. */
        int NUMBER = 0;
        /** Boolean type. */
        int BOOLEAN = 1;
        /** String type. */
        int STRING = 2;
        /** Object (1) type. */
        int MAP = 3;
        /** Null type. */
        int NULL = 5;
        /** ECMA array type. */
        int ECMA_ARRAY = 8;
        /** Object end marker. */
        int END_MARKER = 9;
        /** 0-index array type */
        int STRICT_ARRAY = 10;
        /** Date type. */
        int DATE = 11;
        /** Long string type. */
        int LONG_STRING = 12;
    }

    @Amf0Type
    private static int readAmfType(v data) {
        return data.y();
    }

    private static Object readAmfData(v data, @Amf0Type int type) {
        // NULL, LONG_STRING and unlisted type codes yield null without reading anything further
        // from data. Objects and arrays recurse back into this switch for their members.
        switch (type) {
            case Amf0Type.NUMBER:
                return readNumber(data);
            case Amf0Type.BOOLEAN:
                return readBoolean(data);
            case Amf0Type.STRING:
                return readString(data);
            case Amf0Type.MAP:
                return readObject(data);
            case Amf0Type.ECMA_ARRAY:
                return readEcmaArray(data);
            case Amf0Type.STRICT_ARRAY:
                return readStrictArray(data);
            case Amf0Type.DATE:
                return readDate(data);
            case Amf0Type.LONG_STRING:
            case Amf0Type.NULL:
            default:
                return null;
        }
    }

    private static Double readNumber(v data) {
        // The 64 bits are reinterpreted as an IEEE 754 double, not converted numerically.
        return Double.longBitsToDouble(data.r());
    }

    private static Boolean readBoolean(v data) {
        // Only the value 1 is true; for example, 2 decodes as false.
        return data.y() == 1;
    }

    private static String readString(v data) {
        // The start position is captured before data.L(size) is called, and the string is built
        // from the backing array at that position for size bytes, using the platform default
        // charset.
        int size = data.E();
        int position = data.c();
        data.L(size);
        return new String(data.a, position, size);
    }

    private static HashMap<String, Object> readObject(v data) {
        HashMap<String, Object> map = new HashMap<>();
        // Entries run until the end-marker type appears. A key is always read first, so the
        // marker's own key is consumed before the loop exits.
        while (true) {
            String key = readString(data);
            int type = readAmfType(data);
            if (type == Amf0Type.END_MARKER) {
                break;
            }
            Object value = readAmfData(data, type);
            map.put(key, value);
        }
        return map;
    }

    private static ArrayList<Object> readStrictArray(v data) {
        int count = data.C();
        // Capacity and iteration are both bounded by data.a(): a declared count of 1,000,000 with
        // a() at 200 allocates 200 slots, and the loop stops once a() is no longer positive.
        ArrayList<Object> list = new ArrayList<>(Math.min(count, data.a()));
        for (int i = 0; i < count && data.a() > 0; i++) {
            int type = readAmfType(data);
            list.add(readAmfData(data, type));
        }
        return list;
    }

    private static HashMap<String, Object> readEcmaArray(v data) {
        int count = data.C();
        // Bounded the same way as readStrictArray; a key repeated in the data keeps its last
        // value.
        HashMap<String, Object> map = new HashMap<>(Math.min(count, data.a()));
        for (int i = 0; i < count && data.a() > 0; i++) {
            String key = readString(data);
            int type = readAmfType(data);
            Object value = readAmfData(data, type);
            map.put(key, value);
        }
        return map;
    }

    private static Date readDate(v data) {
        // The millisecond value is truncated toward zero when cast to a long.
        Date date = new Date((long) readNumber(data).doubleValue());
        data.L(2); // Not interested TimeZone (or maybe should set to GMT?)
        return date;
    }
}
