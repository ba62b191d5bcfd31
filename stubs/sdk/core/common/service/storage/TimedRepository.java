/* Stand-in for the proximity SDK's timed repository (not in the checkout): values of one type under a name, each kept
 * for the given number of seconds. */
package sdk.core.common.service.storage;

public class TimedRepository<T> {
    public final Class<T> type;
    public final long ttlSeconds;
    public final String name;

    public TimedRepository(Class<T> type, long ttlSeconds, String name) {
        this.type = type;
        this.ttlSeconds = ttlSeconds;
        this.name = name;
    }
}
