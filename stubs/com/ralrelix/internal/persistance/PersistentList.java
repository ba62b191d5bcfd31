/* Stand-in for the proximity SDK's listener list of its receivers (not in the checkout): an iterable list safe to
 * change while it is walked. */
package com.ralrelix.internal.persistance;

import java.util.concurrent.CopyOnWriteArrayList;

public class PersistentList<T> extends CopyOnWriteArrayList<T> {
}
