/*
 * Stands for AMF null, which is only the type byte 5 with no body. Any two instances are equal and
 * all share the hash 31.
 */
package flv.amf;

import java.io.DataInputStream;
import java.io.IOException;

public class AmfNull extends AmfData implements Cloneable {
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof AmfNull))
            return false;
        AmfNull other = (AmfNull)obj;
        return 5 == other.getType();
    }

    @Override
    protected byte[] writeBody() {
        return new byte[] { 5 };
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    void readBody(DataInputStream in) throws IOException {}

    public int hashCode() {
        return 31;
    }

    public AmfNull clone() {
        return (AmfNull)super.clone();
    }
}
