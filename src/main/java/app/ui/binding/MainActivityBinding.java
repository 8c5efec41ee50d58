/*
 * Gathers references to the main screen's views: two DrawerLayouts, a WebView, buttons, title,
 * subtitle and status text, a ViewPager2 pager, a Material TabLayout, a progress bar and a bottom
 * bar. The fields are final and assigned once in the constructor, so the set of views is fixed for
 * the life of the object.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class MainActivityBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final DrawerLayout rightDrawerLayout;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView statusView;

  public MainActivityBinding(@NonNull DrawerLayout drawerLayout, @NonNull WebView webView,
      @NonNull ImageButton menuButton, @NonNull ConstraintLayout toolbarLayout,
      @NonNull DrawerLayout rightDrawerLayout, @NonNull ImageButton actionButton,
      @NonNull LinearLayout navView, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout footerLayout, @NonNull ImageView iconFront, @NonNull ImageView iconBack,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull ConstraintLayout contentLayout, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout searchLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout bottomBar, @NonNull ImageButton forwardButton,
      @NonNull TabLayout tabLayout, @NonNull TextView statusView) {
    this.drawerLayout = drawerLayout;
    this.webView = webView;
    this.menuButton = menuButton;
    this.rightDrawerLayout = rightDrawerLayout;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.bottomBar = bottomBar;
    this.forwardButton = forwardButton;
    this.tabLayout = tabLayout;
    this.statusView = statusView;
  }

}
