/*
 * Tests `browser` end to end. It starts the activity from the intent that `openUrl` produced, then
 * checks the title and loaded URL, the progress bar at 40 and 100, a reload, and that back
 * finishes the screen.
 */
package com.aimobappdz.cruo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Test
    public void showsTheTitleLoadsTheUrlAndFollowsItsProgress() {
        MainActivity main = MainActivityTest.start();
        browser.openUrl(main, "https://example.org/a", "Sciences > Physics");
        // Building from the started intent means the extras pass through `openUrl` exactly as the
        // app sends them.
        browser screen = Robolectric.buildActivity(browser.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf(screen.binding.webView);
        assertEquals("Sciences > Physics", screen.binding.titleView.getText().toString());
        assertEquals("https://example.org/a", web.getLastLoadedUrl());

        // The test calls the installed chrome client directly, standing in for a page load that
        // reports progress.
        web.getWebChromeClient().onProgressChanged(screen.binding.webView, 40);
        assertEquals(40, screen.binding.progressBar.getProgress());
        assertEquals(View.VISIBLE, screen.binding.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(screen.binding.webView, 100);
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());

        screen.binding.refreshButton.performClick();
        // One click on refresh gives exactly one reload.
        assertEquals(1, web.getReloadInvocations());
        screen.binding.backButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
