package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    private static final String JSON = "{\"n\":5,\"s\":\"x\",\"o\":{\"a\":[1]}}";

    @Test
    public void gettersFallBackToDefaults() {
        assertEquals(5, JsonUtils.getInt(JSON, "n"));
        assertEquals("{\"a\":[1]}", JsonUtils.getJSONObject(JSON, "o", null).toString());
        assertEquals(-1, JsonUtils.getInt(JSON, "missing"));
        assertEquals(7L, JsonUtils.getLong(JSON, "s", 7L));
        assertFalse(JsonUtils.getBoolean(JSON, "n"));
        assertNull(JsonUtils.getJSONArray(JSON, "o", null));
        assertEquals("", JsonUtils.getString("not json", "s"));
        assertEquals(-1.0, JsonUtils.getDouble("[1]", "n"), 0);
    }

    @Test
    public void formatJsonIndentsObjectsAndArrays() {
        assertEquals("{\n    \"a\": [\n        1\n    ]\n}", JsonUtils.formatJson("{\"a\":[1]}"));
        assertEquals("[\n  {}\n]", JsonUtils.formatJson(" [{}]", 2));
        assertEquals("x", JsonUtils.formatJson("x"));
        assertEquals("{bad", JsonUtils.formatJson("{bad"));
    }
}
