/*
 * Tests `StringHelper`: each builder helper must keep what the builder already held and return the
 * full string, and `concat` must join a null the way Java string concatenation does.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.util.Xml;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {

    @Test
    public void buildersKeepWhatTheyHeldAndReturnAllOfIt() throws Exception {
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication());
        StringBuilder builder = StringHelper.newBuilder("list: ");
        // The view is appended through its `toString`, after the existing `"list: "`.
        assertEquals("list: " + view, StringHelper.appendViewText(view, builder));

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        // One `next` moves the parser onto `<a/>`, so it reports a real position.
        parser.next();
        String position = parser.getPositionDescription();
        assertEquals("at " + position + "!", StringHelper.appendPositionDescription(parser, new StringBuilder("at "), "!"));

        // A null argument is appended as the text `"null"`, giving `"anull"`.
        assertEquals("anull", StringHelper.concat("a", null));
    }
}
