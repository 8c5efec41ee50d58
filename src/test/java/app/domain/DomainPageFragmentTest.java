/*
 * Tests how the category tabs of a domain page open and close its level pager. While a category is
 * open, the pager fills the page and swiping between domains in the activity's pager is turned
 * off. Closing restores both. The second test pins the return value of `applyTabState` across
 * close, open and a repeated open.
 */
package app.domain;

import static com.aimobappdz.cruo.MainActivityTest.domainPage;
import static com.aimobappdz.cruo.MainActivityTest.openCategory;
import static com.aimobappdz.cruo.MainActivityTest.start;
import static com.aimobappdz.cruo.MainActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.aimobappdz.cruo.MainActivity;
import com.aimobappdz.cruo.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DomainPageFragmentTest {

    private static int textColor(TabLayout.Tab tab) {
        // Category tabs use a custom view, so the colour comes from its `R.id.text` view rather
        // than from the tab itself.
        return ((TextView) tab.getCustomView().findViewById(R.id.text)).getCurrentTextColor();
    }

    @Test
    public void categoryTabsOpenTheirLevelsAndCloseOnASecondTap() {
        MainActivity activity = start();
        DomainPageFragment page = domainPage(activity, 0);
        int white = activity.getColor(R.color.white);
        int gray = activity.getColor(R.color.text_gray);
        TabLayout.Tab physics = page.binding.tabLayout.getTabAt(1);
        TabLayout.Tab chemistry = page.binding.tabLayout.getTabAt(2);

        tap(physics);
        assertTrue(page.expanded);
        // Tab 1 moves the level pager to page 1, and the selected tab's text turns white.
        assertEquals(1, page.binding.pager.getCurrentItem());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.binding.pager.getLayoutParams().height);
        assertFalse(activity.binding.viewPager.isUserInputEnabled());
        assertEquals(white, textColor(physics));

        // Tapping another tab while open switches category without closing: the old tab goes gray
        // and the pager follows to page 2.
        tap(chemistry);
        assertEquals(gray, textColor(physics));
        assertEquals(white, textColor(chemistry));
        assertEquals(2, page.binding.pager.getCurrentItem());

        // Tapping the open tab a second time closes it. Selection returns to tab 0, yet `expanded`
        // stays false, so that reset does not reopen anything.
        tap(chemistry);
        assertFalse(page.expanded);
        assertEquals(gray, textColor(chemistry));
        assertEquals(0, page.binding.tabLayout.getSelectedTabPosition());
        assertEquals(0, page.binding.pager.getLayoutParams().height);
        assertTrue(activity.binding.viewPager.isUserInputEnabled());
    }

    @Test
    public void closingReportsAHeightChangeOnlyOnceAndClosesOpenPanels() {
        MainActivity activity = start();
        // Opening the first category and then clicking its first level shows a texts panel, which
        // closing the category must also hide.
        PageLevelFragment levels = openCategory(activity, 0);
        levels.binding.contentLayout.getChildAt(0).performClick();
        assertTrue(levels.panelShown);
        DomainPageFragment page = domainPage(activity, 0);
        TabLayout.Tab tab = page.binding.tabLayout.getTabAt(0);

        // The first close returns false but still hides the level page's open panel. Opening then
        // returns true, and repeating the same open returns false.
        assertFalse(page.applyTabState(tab, false));
        assertFalse(levels.panelShown);
        assertTrue(page.applyTabState(tab, true));
        assertFalse(page.applyTabState(tab, true));
    }
}
