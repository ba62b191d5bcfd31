/*
 * Stands for AMF undefined, which is only the type byte 6 with no body. Any two instances are
 * equal and hashCode is the constant 31.
 */
package flv.amf;

import java.io.DataInputStream;
import java.io.IOException;

public class AmfUndefined extends AmfData implements Cloneable {
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof AmfUndefined))
            return false;
        AmfUndefined other = (AmfUndefined)obj;
        return 6 == other.getType();
    }

    @Override
    protected byte[] writeBody() {
        return new byte[] { 6 };
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    void readBody(DataInputStream in) throws IOException {}

    public int hashCode() {
        return 31;
    }

    public AmfUndefined clone() {
        return (AmfUndefined)super.clone();
    }
}
