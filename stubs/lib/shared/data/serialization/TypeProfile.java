/* Stand-in for the proximity SDK's serialization type profile (not in the checkout): the declared classes of a generic
 * class's properties, e.g. the value class of a cache entry. */
package lib.shared.data.serialization;

import java.util.HashMap;
import java.util.Map;

public class TypeProfile {
    final Map<String, Class<?>> propertyTypes = new HashMap<>();

    public void setPropertyType(String property, Class<?> type) {
        propertyTypes.put(property, type);
    }
}
