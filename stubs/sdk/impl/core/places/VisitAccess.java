/* Stand-in for the proximity SDK's accessor that fills Visit fields by name, which the checkout does not hold. */
package sdk.impl.core.places;

import com.ralrelix.android.Visit;
import sdk.impl.core.util.FieldAccessor;

public final class VisitAccess {
    public static final FieldAccessor<Visit> visitAccessor = new FieldAccessor<>(Visit.class);

    private VisitAccess() {
    }
}
