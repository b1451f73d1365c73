package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

public class HelpersTest {

    @Test
    public void errorHolderJoinsErrorsAndRefusesAfterTerminate() {
        ErrorHolder holder = new ErrorHolder();
        Throwable a = new Throwable("a");
        Throwable b = new Throwable("b");
        assertTrue(holder.addThrowable(a));
        assertTrue(holder.addThrowable(b));
        assertEquals(Arrays.asList(a, b), ((CompositeException) holder.terminate()).getExceptions());
        assertTrue(holder.isTerminated());
        assertFalse(holder.addThrowable(new Throwable("c")));
        assertSame(ErrorUtils.TERMINATED, holder.terminate());
    }

    @Test
    public void jsonStringValuePrintsQuotedIndentedAndCompact() {
        JsonValue value = JsonStringValue.create("a\"b".toCharArray());
        assertEquals("\t\t'a\"b'", value.print(2, 4));
        assertEquals("'a\"b'", value.print(0, 4));
        assertEquals("'a\"b'", value.printCompact());
    }

    @Test
    public void dataFileFilterAnswersAsItsLoaderDoes() {
        Options options = new Options();
        Loader<String> loader = (data, file, opts) -> opts == options && file.getName().startsWith(data);
        DataFileFilter<String> filter = new DataFileFilter<>(loader, "img", options);
        assertTrue(filter.accept(new File("img1.png")));
        assertFalse(filter.accept(new File("doc.txt")));
    }
}
