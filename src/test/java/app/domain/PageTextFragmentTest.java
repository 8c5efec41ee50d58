/*
 * Tests the texts list of one level. Opening the first category and its first level creates a
 * `PageTextFragment`, found among the activity's fragments by domain, category and level. Each row
 * shows its key and a bullet tinted in the level's colour. Tapping a row starts `browser` with the
 * row's URL and a breadcrumb title, while a row with an empty URL starts nothing.
 */
package app.domain;

import static com.aimobappdz.cruo.MainActivityTest.openCategory;
import static com.aimobappdz.cruo.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aimobappdz.cruo.MainActivity;
import com.aimobappdz.cruo.R;
import com.aimobappdz.cruo.browser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PageTextFragmentTest {

    @Test
    public void tappingATextOpensItInTheBrowserUnlessItsUrlIsEmpty() {
        MainActivity activity = start();
        PageLevelFragment levels = openCategory(activity, 0);
        PageLevelFragmentTest.arrows(levels).get(0).performClick();
        ShadowLooper.idleMainLooper();
        PageTextFragment texts = null;
        // If several fragments match, the last one wins. If none match, `texts` stays null and the
        // next line fails.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PageTextFragment && ((PageTextFragment) f).domain == 0
                    && ((PageTextFragment) f).formation == 0 && ((PageTextFragment) f).level == 0) {
                texts = (PageTextFragment) f;
            }
        }
        RecyclerView list = texts.binding.recyclerView;
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder fractions = list.findViewHolderForAdapterPosition(1);
        assertEquals("Fractions", ((TextView) fractions.itemView.findViewById(R.id.text_desc)).getText().toString());
        // `PorterDuffColorFilter` compares equal by colour and mode, so this pins both the green
        // tint and `SRC_ATOP`.
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.green), PorterDuff.Mode.SRC_ATOP),
                ((PageTextFragment.TextListAdapter.TextViewHolder) fractions).bullet.getColorFilter());

        fractions.itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(browser.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.org/math/fractions", intent.getStringExtra("url"));
        // The title joins the domain, category, level and text names with `" > "`.
        assertEquals("Sciences > Mathematics > Level 1 > Fractions", intent.getStringExtra("title"));

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The third row's value is `""`, so the click starts no activity and nothing is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
