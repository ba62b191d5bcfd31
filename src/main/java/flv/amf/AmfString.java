/*
 * Holds an AMF string. It is written as type byte 2, then the two-byte length and modified UTF-8
 * bytes from writeUTF. It is read back with readUTF after AmfDecoder has consumed the type byte.
 */
package flv.amf;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AmfString extends AmfData implements Cloneable {
    private String value;

    /**
     * Leaves value null; AmfDecoder builds an instance this way and then readBody fills in the
     * value.
     */
    public AmfString() {
    }

    public AmfString(String value) {
        this.value = value;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof AmfString))
            return false;
        AmfString other = (AmfString)obj;
        // A null value equals only another null value, which matches the 0 that hashCode gives for
        // null.
        if (this.value == null) {
            if (other.value != null)
                return false;
        } else if (!this.value.equals(other.value)) {
            return false;
        }
        return true;
    }

    @Override
    protected byte[] writeBody() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);
        try {
            out.writeByte(2);
            // For "ab" the full output is 02 00 02 61 62: the type byte, the length 2, then the
            // two characters.
            out.writeUTF(this.value);
        } catch (IOException e) {
            // writeUTF refuses a string over 65535 bytes, which an AMF string cannot hold
            throw new IllegalArgumentException(e);
        }
        return baos.toByteArray();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    void readBody(DataInputStream in) throws IOException {
        String value = in.readUTF();
        this.value = value;
    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.value == null ? 0 : this.value.hashCode());
        return result;
    }

    public AmfString clone() {
        // The shallow copy shares the String object, which is immutable.
        return (AmfString)super.clone();
    }

    public String getValue() {
        return this.value;
    }
}
