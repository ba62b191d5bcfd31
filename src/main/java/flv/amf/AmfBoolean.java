/*
 * Holds an AMF boolean. It writes the type byte 1 and then one byte, 0 or 1. It reads back only
 * the value byte, because AmfDecoder has already consumed the type byte.
 */
package flv.amf;

import java.io.DataInputStream;
import java.io.IOException;

public class AmfBoolean extends AmfData implements Cloneable {
    private boolean value;

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof AmfBoolean))
            return false;
        AmfBoolean other = (AmfBoolean)obj;
        if (this.value != other.value)
            return false;
        return true;
    }

    @Override
    protected byte[] writeBody() {
        return new byte[] { 1, (byte)(this.value ? 1 : 0) };
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    void readBody(DataInputStream in) throws IOException {
        // readBoolean treats any nonzero byte as true, so an input byte of 0x05 reads back as true
        // and is later written as 1.
        this.value = in.readBoolean();
    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.value ? 1231 : 1237);
        return result;
    }

    public AmfBoolean clone() {
        return (AmfBoolean)super.clone();
    }

    public boolean getValue() {
        return this.value;
    }
}
