/* Stand-in for the experience SDK's WireFormatValue (not in the checkout): a value with the string it has on the wire. */
package app.layout.block;

public interface WireFormatValue {
    String getWireFormat();
}
