/* Stand-in for the experience SDK's experience item (not in the checkout): a named, tagged entry of the model, as the
 * codec's name and tags properties read it. */
package app.layout.block;

import java.util.List;

public class Item {
    private final String name;
    private final List<String> tags;

    public Item(String name, List<String> tags) {
        this.name = name;
        this.tags = tags;
    }

    public String getName() {
        return name;
    }

    public List<String> getTags() {
        return tags;
    }
}
