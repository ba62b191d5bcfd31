/*
 * Base class for AMF values. Each subclass writes its own type byte in writeBody, but readBody
 * expects AmfDecoder to have read that byte already.
 */
package flv.amf;

import java.io.DataInputStream;
import java.io.IOException;

import org.apache.commons.lang.builder.ToStringBuilder;

public abstract class AmfData implements Cloneable {
    public AmfData clone() {
        try {
            return (AmfData)super.clone();
        } catch (CloneNotSupportedException e) {
            // Every subclass implements Cloneable, so Object.clone does not throw here.
            throw new AssertionError();
        }
    }

    public byte[] serialize() {
        return writeBody();
    }

    protected abstract byte[] writeBody();

    public abstract int getType();

    abstract void readBody(DataInputStream in) throws IOException;

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
