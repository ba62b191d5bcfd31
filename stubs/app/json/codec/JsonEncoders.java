/* Stand-in for the experience SDK's JSON encoders of its model (not in the checkout): each model value as the JSON
 * object of its fields, named as the getters name them; the codec's Function1 wrappers call these. */
package app.json.codec;

import app.layout.block.Appearance;
import app.layout.block.Background;
import app.layout.block.Block;
import app.layout.block.Border;
import app.layout.block.Color2;
import app.layout.block.Conversion;
import app.layout.block.Element;
import app.layout.block.Entry;
import app.layout.block.ImagePoll;
import app.layout.block.ImagePollBlockOption;
import app.layout.block.Insets;
import app.layout.block.Item;
import app.layout.block.Layer;
import app.layout.block.Message2;
import app.layout.block.Node;
import app.layout.block.Position;
import app.layout.block.Text;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonEncoders {
    private JsonEncoders() {
    }

    private static JSONObject object(Object... namesAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                json.put((String) namesAndValues[i], namesAndValues[i + 1] == null ? JSONObject.NULL : namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    private static JSONObject typed(Object value) {
        return object("__typename", value.getClass().getSimpleName());
    }

    static JSONObject appearance(Appearance it) {
        return typed(it);
    }

    static JSONObject element(Element it) {
        return typed(it);
    }

    static JSONObject entry(Entry it) {
        return typed(it);
    }

    static JSONObject node(Node it) {
        return typed(it);
    }

    static JSONObject message(Message2 it) {
        return typed(it);
    }

    static Object conversion(Conversion it) {
        return it == null ? null : typed(it);
    }

    static JSONObject color(Color2 it) {
        return object("red", it.getRed(), "green", it.getGreen(), "blue", it.getBlue(), "alpha", it.getAlpha());
    }

    static JSONObject background(Background it) {
        return object("image", it.getImage() == null ? null : object("uri", it.getImage().getUri().toString(),
                        "width", it.getImage().getWidth(), "height", it.getImage().getHeight()),
                "scaleType", it.getScaleType().name(), "sizeBucket", it.getSizeBucket().name());
    }

    static JSONObject border(Border it) {
        return object("color", color(it.getColor()), "radius", it.getRadius(), "width", it.getWidth());
    }

    static JSONObject insets(Insets it) {
        return object("bottom", it.getBottom(), "left", it.getLeft(), "right", it.getRight(), "top", it.getTop());
    }

    static JSONObject position(Position it) {
        return object("horizontalAlignment", it.getHorizontalAlignment().getClass().getSimpleName(),
                "verticalAlignment", it.getVerticalAlignment().getClass().getSimpleName());
    }

    static JSONObject text(Text it) {
        return object("rawValue", it.getRawValue(), "alignment", it.getAlignment().getWireFormat(),
                "color", color(it.getColor()));
    }

    static JSONObject tapBehavior(Block.TapBehavior it) {
        JSONObject json = typed(it);
        try {
            if (it instanceof Block.TapBehavior.GoToScreen) {
                json.put("screenId", ((Block.TapBehavior.GoToScreen) it).getScreenId());
            } else if (it instanceof Block.TapBehavior.OpenUri) {
                json.put("uri", ((Block.TapBehavior.OpenUri) it).getUri().toString());
            } else if (it instanceof Block.TapBehavior.PresentWebsite) {
                json.put("url", ((Block.TapBehavior.PresentWebsite) it).getUrl().toString());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    static JSONObject imagePollBlockOption(ImagePollBlockOption it) {
        return object("id", it.getId(), "text", text(it.getText()), "opacity", it.getOpacity(),
                "topMargin", it.getTopMargin(), "leftMargin", it.getLeftMargin(), "border", border(it.getBorder()),
                "background", background(it.getBackground()), "resultFillColor", color(it.getResultFillColor()));
    }

    static JSONObject imagePoll(ImagePoll it) {
        JSONArray options = new JSONArray();
        for (ImagePollBlockOption option : it.getOptions()) {
            options.put(imagePollBlockOption(option));
        }
        return object("question", text(it.getQuestion()), "options", options);
    }

    static JSONObject block(Block it) {
        JSONObject json = typed(it);
        try {
            json.put("id", it.getId());
            json.put("name", it.getName());
            json.put("opacity", it.getOpacity());
            json.put("insets", insets(it.getInsets()));
            json.put("position", position(it.getPosition()));
            json.put("background", background(it.getBackground()));
            json.put("border", border(it.getBorder()));
            json.put("tapBehavior", tapBehavior(it.getTapBehavior()));
            json.put("keys", new JSONObject(it.getKeys()));
            json.put("tags", new JSONArray(it.getTags()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    static JSONObject item(Item it) {
        return object("name", it.getName(), "tags", new JSONArray(it.getTags()));
    }

    static JSONObject layer(Layer it) {
        return object("height", it.getHeight(), "opacity", it.getOpacity());
    }
}
