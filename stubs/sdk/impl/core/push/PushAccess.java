/* Stand-in for the proximity SDK's accessor that fills Push fields by name, which the checkout does not hold. */
package sdk.impl.core.push;

import com.ralrelix.android.Push;
import sdk.impl.core.util.FieldAccessor;

public final class PushAccess {
    public static final FieldAccessor<Push> pushAccessor = new FieldAccessor<>(Push.class);

    private PushAccess() {
    }
}
