/*
 * Bundles a LinearLayout container, a ViewPager2 pager and a tab layout as final fields that the
 * constructor sets once, so all three views travel together in one object.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.aimobappdz.cruo.MyTabLayout;

public final class TabPagerBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final MyTabLayout tabLayout;

  public TabPagerBinding(@NonNull LinearLayout linearLayout, @NonNull ViewPager2 pager,
      @NonNull MyTabLayout tabLayout) {
    this.linearLayout = linearLayout;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

}
