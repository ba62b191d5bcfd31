/* Stand-in for the device SDK's settings (not in the checkout); the receivers only carry it. */
package app.core.common.settings;

public class Settings {
}
