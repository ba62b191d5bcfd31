/*
 * Holds an AMF number as a Java double. It is written as the type byte 0 and then the eight
 * big-endian IEEE 754 bytes of the double, nine bytes in all.
 */
package flv.amf;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AmfDouble extends AmfData implements Cloneable {
    private double value;

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof AmfDouble))
            return false;
        AmfDouble other = (AmfDouble)obj;
        // Comparing bit patterns makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which
        // matches hashCode.
        if (Double.doubleToLongBits(this.value) != Double.doubleToLongBits(other.value))
            return false;
        return true;
    }

    @Override
    protected byte[] writeBody() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(baos);
        try {
            out.writeByte(0);
            out.writeDouble(this.value);
        } catch (IOException e) {}
        return baos.toByteArray();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    void readBody(DataInputStream in) throws IOException {
        // Reads the eight bytes that follow the type byte.
        this.value = in.readDouble();
    }

    public int hashCode() {
        int result = 1;
        long temp = Double.doubleToLongBits(this.value);
        // Folds the 64 bits down to 32 by XOR-ing the high half with the low half.
        result = 31 * result + (int)(temp ^ temp >>> 32L);
        return result;
    }

    public AmfDouble clone() {
        return (AmfDouble)super.clone();
    }

    public double getValue() {
        return this.value;
    }
}
