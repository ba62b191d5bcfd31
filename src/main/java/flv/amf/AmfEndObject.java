/*
 * Stands for the AMF end-of-object marker. A container reads its two zero bytes as an empty key
 * and then reads the type byte 9.
 */
package flv.amf;

import java.io.DataInputStream;
import java.io.IOException;

public class AmfEndObject extends AmfData implements Cloneable {
    public static final byte[] END_MARKER = new byte[] { 0, 0, 9 };

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof AmfEndObject))
            return false;
        AmfEndObject other = (AmfEndObject)obj;
        // This is always true once the instanceof check passes, because getType always returns 9.
        return 9 == other.getType();
    }

    @Override
    protected byte[] writeBody() {
        return END_MARKER;
    }

    @Override
    public int getType() {
        return 9;
    }

    @Override
    protected void readBody(DataInputStream in) throws IOException {}

    public int hashCode() {
        return 31;
    }

    public AmfEndObject clone() {
        return (AmfEndObject)super.clone();
    }
}
