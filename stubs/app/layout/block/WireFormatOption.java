/* Stand-in for the experience SDK's WireFormatOption (not in the checkout): a value with the string it has on the wire. */
package app.layout.block;

public interface WireFormatOption {
    String getWireFormat();
}
