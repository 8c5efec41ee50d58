/*
 * Robolectric tests of `ArrowTextView`. One checks how the arrow's colour responds to touch, the
 * other that a view built from an attribute set takes its id, title, subtitle, colour and width.
 * Both rely on `assertArrowColor`, which pins the one colour the arrow must apply to all four of
 * its colourable parts.
 */
package app.domain;

import static com.aimobappdz.cruo.MainActivityTest.openCategory;
import static com.aimobappdz.cruo.MainActivityTest.start;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

import com.aimobappdz.cruo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArrowTextViewTest {

    private static void assertArrowColor(int color, ArrowTextView arrow) {
        // The subtitle text, the tints of `queuLayout` and `widthLayout`, and the `corpLayout`
        // background must all share one colour. A part left in the old colour fails here.
        assertEquals(color, arrow.subtitleView.getCurrentTextColor());
        assertEquals(color, ViewCompat.getBackgroundTintList(arrow.queuLayout).getDefaultColor());
        assertEquals(color, ViewCompat.getBackgroundTintList(arrow.widthLayout).getDefaultColor());
        assertEquals(color, ((ColorDrawable) arrow.corpLayout.getBackground()).getColor());
    }

    private static void touch(ArrowTextView arrow, int action) {
        // The event has down and event time 0 and sits at (1, 1). It goes straight to
        // `onTouchEvent`, bypassing view dispatch, so only the arrow's own handling is tested.
        arrow.onTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    @Test
    public void pressingDarkensTheArrowUntilReleased() {
        // This is the first level arrow of the first category, whose colour is `green` before any
        // touch.
        ArrowTextView arrow = PageLevelFragmentTest.arrows(openCategory(start(), 0)).get(0);
        int green = 0xFF2E7D32;
        int darkened = 0xFF256428;
        assertArrowColor(green, arrow);
        touch(arrow, MotionEvent.ACTION_DOWN);
        assertArrowColor(darkened, arrow);
        touch(arrow, MotionEvent.ACTION_UP);
        assertArrowColor(green, arrow);
        // `ACTION_MOVE` darkens the arrow even right after an `ACTION_UP`, with no new
        // `ACTION_DOWN`. Only `UP` and `CANCEL` restore the colour.
        touch(arrow, MotionEvent.ACTION_MOVE);
        assertArrowColor(darkened, arrow);
        touch(arrow, MotionEvent.ACTION_CANCEL);
        assertArrowColor(green, arrow);
    }

    @Test
    public void aLayoutsAttributesAreRead() {
        // The attributes are built without a layout file, so the constructor alone must read them.
        AttributeSet attributes = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.id, "@+id/title")
                .addAttribute(R.attr.title, "Level 4")
                .addAttribute(R.attr.subtitle, "Review")
                .addAttribute(R.attr.arrowColor, "#FF112233")
                .addAttribute(R.attr.arrowWidth, "7px")
                .build();
        ArrowTextView arrow = new ArrowTextView(start(), attributes);
        assertEquals(R.id.title, arrow.getId());
        assertEquals("Level 4", arrow.titleView.getText().toString());
        // The title is checked through its view, but the subtitle is checked as the string field
        // the view keeps.
        assertEquals("Review", arrow.subtitle);
        assertArrowColor(0xFF112233, arrow);
        assertEquals(7, arrow.widthLayout.getLayoutParams().width);
    }
}
