/*
 * Shared test helpers plus one start-up test. `start` launches `MainActivity` and flushes the main
 * looper, so the pager's pages exist. `domainPage` and `openCategory` find fragments by their
 * indexes in the activity's fragment manager. `tap` clicks a tab's real view so the `TabLayout`
 * listeners run as they would for a user. Other test classes import these helpers statically.
 */
package com.aimobappdz.cruo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.domain.DomainPageFragment;
import app.domain.PageLevelFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    public static MainActivity start() {
        // `setup` takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pager creates its fragments in work posted to the main looper. Without this idle,
        // `domainPage` finds nothing.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static DomainPageFragment domainPage(MainActivity activity, int domain) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The match is on `domainIndex`, taken from the page's `"domain"` argument, not on
            // pager order. A page the pager has not created yet raises the `AssertionError` below.
            if (f instanceof DomainPageFragment && ((DomainPageFragment) f).domainIndex == domain) {
                return (DomainPageFragment) f;
            }
        }
        throw new AssertionError("no page for domain " + domain);
    }

    /** Taps a category tab of the first domain, as a user would, and returns its levels page. */
    public static PageLevelFragment openCategory(MainActivity activity, int category) {
        // This always uses domain 0. The category index selects both the tab to tap and the
        // `formation` of the level page to return.
        tap(domainPage(activity, 0).binding.tabLayout.getTabAt(category));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PageLevelFragment && ((PageLevelFragment) f).domain == 0
                    && ((PageLevelFragment) f).formation == category) {
                return (PageLevelFragment) f;
            }
        }
        throw new AssertionError("no page for category " + category);
    }

    public static void tap(TabLayout.Tab tab) {
        // Clicking `tab.view`, rather than calling `select`, also triggers the reselect handling,
        // which is what closes an already open category.
        tab.view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsTheConfigAndItsDomains() {
        MainActivity activity = start();
        assertEquals("Cruo", activity.binding.titleView.getText().toString());
        assertEquals("Courses sorted by domain, category and level", activity.binding.subtitleView.getText().toString());
        assertEquals(2, activity.binding.tabLayout.getTabCount());
        assertEquals("Languages", activity.binding.tabLayout.getTabAt(1).getText().toString());

        DomainPageFragment sciences = domainPage(activity, 0);
        // `createFragment` hands each domain page the activity's own pager, so both references
        // point to the same instance.
        assertSame(activity.binding.viewPager, sciences.viewPager);
        assertEquals(3, sciences.binding.tabLayout.getTabCount());
        TabLayout.Tab physics = sciences.binding.tabLayout.getTabAt(1);
        assertEquals("Physics", ((TextView) physics.getCustomView().findViewById(R.id.text)).getText().toString());
        ImageView icon = physics.getCustomView().findViewById(R.id.icon);
        // The icon is resolved from the config's icon name to a drawable resource, `ic_physics`
        // for Physics.
        assertEquals(R.drawable.ic_physics, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
