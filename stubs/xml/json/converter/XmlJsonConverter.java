/* Stand-in for xml.json.converter.XmlJsonConverter, an XML-to-JSON library that no registry here serves (RssFeedParser
 * reads podcast feeds through it): new Builder(xml).build().toJson() reads the XML with the platform's pull parser into
 * an org.json JSONObject. An element becomes a key of its parent (a repeated element a JSONArray), its attributes keys
 * of its own object; an element with text only becomes that text, else its text goes under "content". Unreadable XML
 * gives null. */
package xml.json.converter;

import java.io.IOException;
import java.io.StringReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class XmlJsonConverter {
    private final String xml;

    private XmlJsonConverter(String xml) {
        this.xml = xml;
    }

    public JSONObject toJson() {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            JSONObject root = new JSONObject();
            int event = parser.next();
            while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
                event = parser.next();
            }
            if (event == XmlPullParser.START_TAG) {
                put(root, parser.getName(), readElement(parser));
            }
            return root;
        } catch (XmlPullParserException | IOException | JSONException e) {
            return null;
        }
    }

    private static Object readElement(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
        JSONObject element = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            element.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        StringBuilder text = new StringBuilder();
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                put(element, parser.getName(), readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unclosed element");
            }
        }
        String content = text.toString().trim();
        if (element.length() == 0) {
            return content;
        }
        if (!content.isEmpty()) {
            element.put("content", content);
        }
        return element;
    }

    private static void put(JSONObject parent, String name, Object value) throws JSONException {
        Object existing = parent.opt(name);
        if (existing == null) {
            parent.put(name, value);
        } else if (existing instanceof JSONArray) {
            ((JSONArray) existing).put(value);
        } else {
            parent.put(name, new JSONArray().put(existing).put(value));
        }
    }

    public static final class Builder {
        private final String xml;

        public Builder(String xml) {
            this.xml = xml;
        }

        public XmlJsonConverter build() {
            return new XmlJsonConverter(xml);
        }
    }
}
