/* Stand-in for the proximity SDK's id creator (not in the checkout): the established-location classes hold one; they
 * make their ids as random UUIDs themselves. */
package lib.mobile.core.ids;

public class IdCreator {
}
