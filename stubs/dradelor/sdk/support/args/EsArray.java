package dradelor.sdk.support.args;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host SDK's argument list (the base app is not rebuilt): what a caller passes
 * to a component's function, read by index.
 */
public class EsArray {

    private final List<Object> values = new ArrayList<>();

    public EsArray push(Object value) {
        values.add(value);
        return this;
    }

    public double getDouble(int index) {
        return ((Number) values.get(index)).doubleValue();
    }

    public int getInt(int index) {
        return ((Number) values.get(index)).intValue();
    }

    public String getString(int index) {
        return (String) values.get(index);
    }

    public boolean getBoolean(int index) {
        return (Boolean) values.get(index);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
