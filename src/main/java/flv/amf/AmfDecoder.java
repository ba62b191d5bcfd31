/*
 * Turns a type byte into an empty AMF value and then has that value read its own body. Container
 * types call read again for each of their members.
 */
package flv.amf;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InvalidObjectException;

public final class AmfDecoder {
    public static AmfData create(int type) throws InvalidObjectException {
        switch (type) {
            case 2:
                return new AmfString();
            case 0:
                return new AmfDouble();
            case 1:
                return new AmfBoolean();
            case 3:
                return new AmfObject();
            case 5:
                return new AmfNull();
            case 6:
                return new AmfUndefined();
            case 8:
                return new AmfEcmaArray();
            case 9:
                return new AmfEndObject();
            case 10:
                return new AmfStrictArray();
        }
        // At end of stream in.read() returns -1, which arrives here and is reported as type
        // "ffffffff".
        throw new InvalidObjectException("Unsupported AMF data type " + Integer.toHexString(type));
    }

    public static AmfData read(DataInputStream in) throws IOException {
        int type = in.read();
        AmfData data = create(type);
        // readBody carries on from the first byte after the type byte.
        data.readBody(in);
        return data;
    }
}
