/*
 * Base for JSON values held as raw characters. It supplies tab indentation for the pretty print,
 * while subclasses produce the text.
 */
package unnamed;

/**
 * A JSON value held as its characters.
 */
public abstract class JsonValue {

    /**
     * The constructor stores the caller's array and getValue returns that same array.
     */
    private final char[] value;

    public JsonValue(char[] value) {
        this.value = value;
    }

    public char[] getValue() {
        return value;
    }

    /**
     * Writes the indentation for the level, one tab per level.
     */
    public void deep(StringBuilder appendable, int level) {
        // Level 0 writes nothing; level 3 writes three tabs.
        for (int i = 0; i < level; i++) {
            appendable.append('\t');
        }
    }

    public abstract String print(int level, int indentSize);

    public abstract String printCompact();
}
