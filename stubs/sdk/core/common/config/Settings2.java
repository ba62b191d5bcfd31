/* Stand-in for the proximity SDK's settings (not in the checkout); its receivers only carry it. */
package sdk.core.common.config;

public class Settings2 {
}
