/*
 * Tests the level page of a category. `arrows` collects its `ArrowTextView` children and `tap`
 * clicks one, then runs the work the click queues. The first test walks the texts panel through
 * open, switch and close, and checks what `collapsePanel` returns. The second test runs at xhdpi
 * to check how each category type lays out and draws its arrows.
 */
package app.domain;

import static com.aimobappdz.cruo.MainActivityTest.openCategory;
import static com.aimobappdz.cruo.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.aimobappdz.cruo.MainActivity;
import com.aimobappdz.cruo.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PageLevelFragmentTest {

    /** The level arrows, left to right. */
    static ArrayList<ArrowTextView> arrows(PageLevelFragment page) {
        ArrayList<ArrowTextView> arrows = new ArrayList<>();
        // Children are walked from the last index down, so the list comes out left to right: the
        // child with the highest index is the leftmost arrow. Children that are not arrows are
        // skipped.
        for (int i = page.binding.contentLayout.getChildCount() - 1; i >= 0; i--) {
            View child = page.binding.contentLayout.getChildAt(i);
            if (child instanceof ArrowTextView) {
                arrows.add((ArrowTextView) child);
            }
        }
        return arrows;
    }

    private static void tap(View arrow) {
        arrow.performClick();
        // Running the main looper lets the panel and pager changes the click queued take effect
        // before the test asserts on them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void levelArrowsOpenAndCloseTheTextsPanel() {
        MainActivity activity = start();
        PageLevelFragment page = openCategory(activity, 0);
        assertEquals("Mathematics from numbers to analysis", page.binding.titleView.getText().toString());
        ArrayList<ArrowTextView> arrows = arrows(page);
        assertEquals(3, arrows.size());
        assertEquals("Level 2", arrows.get(1).title);
        assertEquals("Algebra", arrows.get(1).subtitle);
        // The third level's arrow takes the level colour, `R.color.blue`.
        assertEquals(activity.getColor(R.color.blue), arrows.get(2).arrowColor.getDefaultColor());

        tap(arrows.get(1));
        assertTrue(page.panelShown);
        // Arrow 1 opens the panel at texts page 1. The footer grows to full height and swiping in
        // the level pager is turned off.
        assertEquals(1, page.binding.viewPager.getCurrentItem());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.binding.footerLayout.getLayoutParams().height);
        assertFalse(page.pager.isUserInputEnabled());

        // Tapping another arrow while the panel is shown only switches the page.
        tap(arrows.get(2));
        assertTrue(page.panelShown);
        assertEquals(2, page.binding.viewPager.getCurrentItem());

        // Tapping the arrow of the shown page again closes the panel. The tab selection returns to
        // 0, the footer height to 0, and swiping is turned back on.
        tap(arrows.get(2));
        assertFalse(page.panelShown);
        assertEquals(0, page.binding.tabLayout.getSelectedTabPosition());
        assertEquals(0, page.binding.footerLayout.getLayoutParams().height);
        assertTrue(page.pager.isUserInputEnabled());

        tap(arrows.get(0));
        // With the panel shown, `collapsePanel` returns true.
        assertTrue(page.collapsePanel(false));
        tap(arrows.get(0));
        // Forcing the footer height to 0 before collapsing makes `collapsePanel` return false, yet
        // `panelShown` is still cleared.
        page.binding.footerLayout.getLayoutParams().height = 0;
        assertFalse(page.collapsePanel(false));
        assertFalse(page.panelShown);
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void theCategoryTypeDecidesHowArrowsAreDrawn() {
        MainActivity activity = start();
        // "0": the view's own shapes, each arrow overlapping the next
        ArrayList<ArrowTextView> overlapping = arrows(openCategory(activity, 0));
        // With overlap, the second arrow begins before the first one ends.
        assertTrue(overlapping.get(1).getLeft() < overlapping.get(0).getRight());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.arrow_width),
                overlapping.get(0).widthLayout.getLayoutParams().width);
        // "1": rounded shapes in the level colour
        ArrowTextView rounded = arrows(openCategory(activity, 1)).get(1);
        assertTrue(rounded.queuLayout.getBackground() instanceof GradientDrawable);
        // In type `"1"`, the second level's shapes are `GradientDrawable`s filled with that
        // level's colour, orange here.
        assertEquals(activity.getColor(R.color.orange),
                ((GradientDrawable) rounded.widthLayout.getBackground()).getColor().getDefaultColor());
        // any other: the fixed arrow drawables, with a gap between arrows
        ArrayList<ArrowTextView> apart = arrows(openCategory(activity, 2));
        // For the third category's type, a gap separates the arrows and the width part uses
        // `ic_arrow2`.
        assertTrue(apart.get(1).getLeft() > apart.get(0).getRight());
        assertEquals(R.drawable.ic_arrow2, shadowOf(apart.get(1).widthLayout.getBackground()).getCreatedFromResId());
    }
}
