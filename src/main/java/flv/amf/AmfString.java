package flv.amf;

import java.io.DataInputStream;
import java.io.IOException;

public class AmfString extends AmfData implements Cloneable {
    private String value;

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
        byte[] lenBytes = this.value.getBytes();
        byte[] data = new byte[lenBytes.length + 2 + 1];
        data[0] = 2;
        data[1] = (byte)(lenBytes.length >>> 8);
        data[2] = (byte)(lenBytes.length & 0xFF);
        System.arraycopy(lenBytes, 0, data, 3, lenBytes.length);
        return data;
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
        return (AmfString)super.clone();
    }

    public String getValue() {
        return this.value;
    }
}
