package unnamed;

/**
 * A string primitive
 */
public class JsonStringValue extends JsonValue {

    public JsonStringValue(char[] value) {
        super(value);
    }

    /**
     * Creates new instance of {@link JsonValue} based on the value
     *
     * @param value Characters of the value
     * @return Instance of {@link JsonValue}
     */
    public static JsonValue create(char[] value) {
        return new JsonStringValue(value);
    }

    /**
     * Prints value in single quotes, indented
     *
     * @param level The indentation level
     */
    @Override
    public String print(int level, int indentSize) {
        StringBuilder appendable = new StringBuilder();
        deep(appendable, level);
        // The value is placed between single quotes as is, with no escaping of characters inside
        // it.
        return appendable.append("'").append(getValue()).append("'").toString();
    }

    /**
     * Prints value in single quotes, without indentation
     */
    @Override
    public String printCompact() {
        // Same output as print, but with no indentation prefix.
        return new StringBuilder("'").append(getValue()).append("'").toString();
    }
}
