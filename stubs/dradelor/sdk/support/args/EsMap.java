package dradelor.sdk.support.args;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the host SDK's result map (the base app is not rebuilt).
 */
public class EsMap {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public void pushInt(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        return (Integer) values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
