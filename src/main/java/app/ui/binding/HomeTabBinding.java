/*
 * Holds final references to a header, a content layout, a title, a tab layout, a ViewPager2 pager
 * and a footer; the constructor fills them once and they are never reassigned.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.aimobappdz.cruo.MyTabLayout;

public final class HomeTabBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MyTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * The two LinearLayouts, header and footer, come first and last in the argument list; passing
   * them in the wrong order compiles but leaves each field pointing at the other view.
   */
  public HomeTabBinding(@NonNull LinearLayout headerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleView,
      @NonNull MyTabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout footerLayout) {
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.footerLayout = footerLayout;
  }

}
