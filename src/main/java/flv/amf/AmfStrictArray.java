/*
 * Holds an AMF strict array as an ordered list of AMF values. It writes type byte 10, a four-byte
 * element count, then each element serialized in turn, with no end marker. Reading takes the count
 * and decodes exactly that many values through AmfDecoder.
 */
package flv.amf;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AmfStrictArray extends AmfData implements Cloneable {
    private List<AmfData> elements = new ArrayList<AmfData>();

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof AmfStrictArray))
            return false;
        AmfStrictArray other = (AmfStrictArray)obj;
        if (this.elements == null) {
            if (other.elements != null)
                return false;
        } else if (!this.elements.equals(other.elements)) {
            return false;
        }
        return true;
    }

    @Override
    protected byte[] writeBody() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);
        try {
            out.writeByte(10);
            // The count is taken from the list, so it always matches the number of elements
            // written after it.
            out.writeInt(this.elements.size());
            for (AmfData ad : this.elements) {
                out.write(ad.serialize());
            }
        } catch (IOException e) {}
        return baos.toByteArray();
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    void readBody(DataInputStream in) throws IOException {
        int count = in.readInt();
        // readInt is signed, so a count of 0x80000000 or more arrives negative and is rejected
        // before the loop starts.
        if (count < 0)
            throw new IOException("Invalid strict array length " + count);
        // Replacing the list drops any elements that were there before reading.
        this.elements = new ArrayList<AmfData>();
        for (int i = 0; i < count; i++) {
            final AmfData elem = AmfDecoder.read(in);
            this.elements.add(elem);
        }
    }

    public int hashCode() {
        int prime = 31;
        int result = 1;
        result = prime * result + (this.elements == null ? 0 : this.elements.hashCode());
        return result;
    }

    public void addElement(AmfData value) {
        this.elements.add(value);
    }

    public AmfStrictArray clone() {
        AmfStrictArray clone = (AmfStrictArray)super.clone();
        // Copying the ArrayList and then clearing it gives the clone its own list. Each element is
        // then cloned into that list, so the copy shares no element objects with the original.
        clone.elements = (List<AmfData>)((ArrayList)this.elements).clone();
        clone.elements.clear();
        for (AmfData element : this.elements) {
            clone.addElement(element.clone());
        }
        return clone;
    }
}
