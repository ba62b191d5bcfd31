/* Stand-in for the proximity SDK's processor manager (not in the checkout): the sighting processor, the receiver of
 * background sightings and the processor monitor, which GimbalService stops when it ends. */
package lib.mobile.core.processing;

import com.ralrelix.proximity.core.sighting.SightingReceiver;

import app.bootstrap.Lifecycle;
import lib.mobile.core.app.Processor;
import lib.mobile.core.logging.Logger;

public final class ProcessorManager {
    public static final Logger logger = new Logger(ProcessorManager.class.getName());
    private static final ProcessorManager instance = new ProcessorManager();
    public Processor processor;
    public SightingReceiver sightingReceiver;
    public final Lifecycle monitor = new Lifecycle() {
        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }
    };

    private ProcessorManager() {
    }

    public static ProcessorManager instance() {
        return instance;
    }
}
