/* Stand-in for the proximity SDK's executor factory under its service package (not in the checkout). */
package sdk.core.common.service.concurrent;

import java.util.concurrent.ExecutorService;

public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static ExecutorService create(String name) {
        return sdk.core.util.common.concurrent.ExecutorFactory.create(name);
    }
}
