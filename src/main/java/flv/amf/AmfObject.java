/*
 * Holds an AMF anonymous object as an ordered map from string keys to AMF values. It writes type
 * byte 3, then each key through writeUTF followed by its serialized value, then the end marker,
 * with no entry count. Reading decodes each value through AmfDecoder, which recurses into nested
 * objects. It stops at the end marker or when the stream reports no bytes available.
 */
package flv.amf;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class AmfObject extends AmfData implements Cloneable {
    private Map<String, AmfData> properties = new LinkedHashMap<String, AmfData>();

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof AmfObject))
            return false;
        AmfObject other = (AmfObject)obj;
        if (this.properties == null) {
            if (other.properties != null)
                return false;
        } else if (!this.properties.equals(other.properties)) {
            return false;
        }
        return true;
    }

    @Override
    protected byte[] writeBody() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);
        try {
            out.writeByte(3);
            for (Map.Entry<String, AmfData> entry : this.properties.entrySet()) {
                AmfData value = entry.getValue();
                out.writeUTF(entry.getKey());
                out.write(value.serialize());
            }
            out.write(AmfEndObject.END_MARKER);
        } catch (IOException e) {}
        return baos.toByteArray();
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    void readBody(DataInputStream in) throws IOException {
        AmfData data = null;
        String key = null;
        boolean readComplete = false;
        do {
            key = in.readUTF();
            data = AmfDecoder.read(in);
            // The end marker's two zero bytes were read as an empty key, and its type byte 9
            // produced this AmfEndObject, which is not stored.
            if (data instanceof AmfEndObject) {
                readComplete = true;
                continue;
            }
            // A repeated key keeps the later value but stays at the position where it was first
            // inserted.
            this.properties.put(key, data);
        } while (!readComplete && in.available() > 0);
    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.properties == null ? 0 : this.properties.hashCode());
        return result;
    }

    public AmfObject clone() {
        AmfObject clone = (AmfObject)super.clone();
        // The clone gets a fresh map of cloned values, so changes to the copy's values do not
        // reach the original.
        clone.properties = new LinkedHashMap<String, AmfData>();
        for (Map.Entry<String, AmfData> entry : this.properties.entrySet()) {
            AmfData data = ((entry.getValue() == null) ? null : entry.getValue().clone());
            clone.putProperty(entry.getKey(), data);
        }
        return clone;
    }

    public void putProperty(String key, AmfData value) {
        this.properties.put(key, value);
    }
}
