/* Stand-in for the proximity SDK's component life cycle (not in the checkout); a component with nothing to stop (the
 * push receiver) keeps the empty stop. */
package app.bootstrap;

public interface Lifecycle {
    void start();

    default void stop() {
    }
}
