/*
 * Launches the app with the shipped config, prints the header, domain tabs and first domain's
 * category tabs, then renders the window to a PNG. Native graphics mode makes `draw` produce real
 * pixels instead of an empty bitmap.
 */
package com.aimobappdz.cruo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, Robolectric: launches MainActivity with the shipped config, prints
 * what its screen shows and draws it into target/main-screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = MainActivityTest.start();
        System.out.println("Title: " + activity.binding.titleView.getText());
        System.out.println("Description: " + activity.binding.subtitleView.getText());
        for (int i = 0; i < activity.binding.tabLayout.getTabCount(); i++) {
            System.out.println("Domain tab: " + activity.binding.tabLayout.getTabAt(i).getText());
        }
        TabLayout categories = MainActivityTest.domainPage(activity, 0).binding.tabLayout;
        for (int i = 0; i < categories.getTabCount(); i++) {
            // Category tabs keep their names in a custom view's `R.id.text`, unlike domain tabs,
            // whose text is read from the tab.
            TextView name = categories.getTabAt(i).getCustomView().findViewById(R.id.text);
            System.out.println("Category tab: " + name.getText());
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a zero width or height makes
        // `createBitmap` throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The `target` directory must exist, or opening the stream throws. Try-with-resources
        // closes the file even if `compress` fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
