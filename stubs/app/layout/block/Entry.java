/* Stand-in for the experience SDK's Entry (not in the checkout): the codec only hands it to JsonEncoders, which writes its
 * name; it holds no members of its own. */
package app.layout.block;

public class Entry {
}
