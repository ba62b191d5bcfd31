/* Stand-in for the app tracker's self-describing JSON (not in the checkout; its 1.2.6 is not served): a schema and its data. */
package com.conviva.apptracker.payload;

import java.util.HashMap;
import java.util.Map;

public class SelfDescribingJson {
    private final String schema;
    private Object data;

    public SelfDescribingJson(String schema, Object data) {
        this.schema = schema;
        this.data = data;
    }

    public String getSchema() {
        return schema;
    }

    public Object getData() {
        return data;
    }

    protected void setData(Object data) {
        this.data = data;
    }

    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("schema", schema);
        map.put("data", data);
        return map;
    }
}
