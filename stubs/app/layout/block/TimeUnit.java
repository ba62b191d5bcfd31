/* Stand-in for the experience SDK's time unit of a conversion's expiry (not in the checkout): the four units that
 * app.json.codec.TimeUnitSwitchMap switches over. */
package app.layout.block;

public enum TimeUnit {
    DAYS, HOURS, MINUTES, SECONDS
}
