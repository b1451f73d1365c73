package unnamed;

public final class JsonUtilsHelper {

    /**
     * @return a StringBuilder that starts with text
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
