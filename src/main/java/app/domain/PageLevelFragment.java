/*
 * Builds a level screen from the shared configuration: a header text, a row of arrow views with
 * one per level of the chosen domain and category, and a tab-linked pager whose pages are
 * PageTextFragment lists. The domain and formation indexes are read from the arguments in
 * onCreate, and both onViewCreated and the adapter use them, so they must be set before the view
 * is built. Tapping an arrow selects the matching tab, and selecting a tab opens the footer panel
 * and blocks swiping. Reselecting the tab, or calling collapsePanel(true), closes the panel and
 * returns to the first tab, while programmaticSelect keeps the tab listeners from reacting to
 * collapsePanel's own selection.
 */
package app.domain;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.HomeTabBinding;
import app.domain.DomainConfig.Level;

import com.aimobappdz.cruo.MainActivity;
import com.aimobappdz.cruo.MyTabLayout;
import com.aimobappdz.cruo.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class PageLevelFragment extends Fragment {

    /**
     * These are indexes into MainActivity.domainConfig.domains and into that domain's categories,
     * and they stay 0 when no arguments are supplied.
     */
    public int domain;
    public int formation;
    public HomeTabBinding binding ;
    public LevelPagerAdapter adapter;
    public ViewPager2 pager;
    /**
     * This is true while the footer panel is expanded; onTabSelected sets it and collapsePanel
     * clears it, so a second selection does not reopen a panel that is already open.
     */
    public boolean panelShown = false;
    /**
     * This is raised only around the selectTab call in collapsePanel, so that the tab listeners
     * return early instead of reopening or collapsing the panel again.
     */
    public boolean programmaticSelect = false;
    /**
     * These are color resource ids, not color values. Arrow i and pager page i both use index i
     * modulo 6, so index 7 gets orange just as index 1 does, and an arrow matches the bullets on
     * its page.
     */
    public final int [] arrowColors = new int [] {
            R.color.green,
            R.color.orange,
            R.color.blue,
            R.color.purple,
            R.color.red,
            R.color.yellow};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.domain = bundle.getInt("domain");
            this.formation = bundle.getInt("formation");
        }
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View inf = layoutInflater.inflate(R.layout.fragment_pagelevel, viewGroup, false);
        // Each required child is looked up in turn, and i is updated before each lookup so that
        // the exception names the first id that is absent.
        int i = R.id.arrows_layout;
        ConstraintLayout constraintLayout = inf.findViewById(i);
        if (constraintLayout != null) {
            i = R.id.hello;
            TextView textView = inf.findViewById(i);
            if (textView != null) {
                i = R.id.tablevel;
                MyTabLayout tabLayout = inf.findViewById(i);
                if (tabLayout != null) {
                    i = R.id.textspager;
                    ViewPager2 viewPager2 = inf.findViewById(i);
                    if (viewPager2 != null) {
                        i = R.id.textspager_layout;
                        LinearLayout linearLayout = inf.findViewById(i);
                        if (linearLayout != null) {
                            // The inflated root must be a LinearLayout, or this cast throws.
                            this.binding = new HomeTabBinding((LinearLayout) inf, constraintLayout, textView, tabLayout, viewPager2, linearLayout);
                            return this.binding.headerLayout;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                inf.getResources().getResourceName(i)));
    }
    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {

        // The title, levels and type all come through the same domain and formation path, so
        // indexes outside the configuration throw here.
        binding.titleView.setText(MainActivity.formatText(MainActivity.domainConfig.domains.get(domain).categories.get(formation).details));
        ArrayList<Level> levels = MainActivity.domainConfig.domains.get(domain).categories.get(formation).levels;
        // The category type selects the arrow style: "0" keeps the arrow's default backgrounds and
        // uses a fixed-width spacer, "1" uses tinted ic_noarrow shapes, and any other value uses
        // the ic_arrow drawables.
        String arrowstyle = MainActivity.domainConfig.domains.get(domain).categories.get(formation).type;

        int itemsCount = levels.size();
        //Calculate size for a single item
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The screen width is divided by the item count plus a fraction. For a 1080 px screen and
        // 3 levels, style "0" gives round(1080 / 3.3) = 327 px per arrow, and any other style
        // gives round(1080 / 3.5) = 309 px.
        int singleitemwidth  = (int) Math.round(width/(itemsCount+0.3));
        if (!arrowstyle.equals("0")){
            singleitemwidth = (int) Math.round(width/(itemsCount+0.5));
        }

        int arrowheight = (int) getResources().getDimension(R.dimen.arrow_height);
        int px_width = (int) getResources().getDimension(R.dimen.arrow_width);

        ConstraintSet constraintSet ;
        // This holds the last arrow added so each following arrow can be placed from it; null
        // marks the first pass of the loop.
        LinearLayout previousArrow = null;

        ConstraintLayout constraintLayout = binding.contentLayout;
        for (int i = 0 ; i < itemsCount; i++ ){

            //Get title, subtitle, color and width
            String title = levels.get(i).name;
            String subtitle = levels.get(i).details;
            int color = arrowColors[i % arrowColors.length];

            LinearLayout widthLayout = new LinearLayout(getActivity());
            // From the second arrow on, an invisible spacer is added with its right edge pinned to
            // the previous arrow's right edge. Its width, px_width for style "0" and 0 otherwise,
            // sets where the next arrow starts.
            if (previousArrow != null)
            {
                if (arrowstyle.equals("0"))
                    widthLayout.setLayoutParams(new LinearLayout.LayoutParams(px_width, ViewGroup.LayoutParams.WRAP_CONTENT));
                else
                    widthLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));

                widthLayout.setId(View.generateViewId());
                // Inserting at index 0 puts each new child first in drawing order, so arrows added
                // later are drawn beneath earlier ones where they overlap.
                constraintLayout.addView(widthLayout, 0);
                //Align widthLayout with the right and top of the previous arrow
                constraintSet = new ConstraintSet();
                // clone must run after addView so the set includes the newly added view; applyTo
                // then rewrites the constraints of every child from this snapshot.
                constraintSet.clone(constraintLayout);
                constraintSet.connect(widthLayout.getId(), ConstraintSet.RIGHT, previousArrow.getId(), ConstraintSet.RIGHT, 0);
                constraintSet.connect(widthLayout.getId(), ConstraintSet.TOP, previousArrow.getId(), ConstraintSet.TOP, 0);
                constraintSet.applyTo(constraintLayout);
            }

            //Create the arrow view
            ArrowTextView arrowTextView = new ArrowTextView(getActivity(), null);
            arrowTextView.setTitle(title);
            arrowTextView.setSubtitle(subtitle);
            arrowTextView.setArrowcolor(color);
            arrowTextView.setArrowWidth(px_width);
            arrowTextView.setArrowHeight(arrowheight);
            // Styles other than "0" replace the backgrounds of the arrow's two parts. Style "1"
            // tints the shape drawables with this arrow's color, while other styles keep the
            // drawables' own colors.
            if (!arrowstyle.equals("0")){
                if (arrowstyle.equals("1")) {
                    GradientDrawable shape = (GradientDrawable) ContextCompat.getDrawable(arrowTextView.getContext(), R.drawable.ic_noarrow1);
                    shape.setColor(ContextCompat.getColor(arrowTextView.getContext(), color));
                    arrowTextView.queuLayout.setBackground(shape);
                    GradientDrawable shape2 = (GradientDrawable) arrowTextView.getContext().getDrawable(R.drawable.ic_noarrow2);
                    shape2.setColor(ContextCompat.getColor(arrowTextView.getContext(), color));
                    arrowTextView.widthLayout.setBackground(shape2);
                }
                else {
                    arrowTextView.queuLayout.setBackground(ContextCompat.getDrawable(arrowTextView.getContext(), R.drawable.ic_arrow1));
                    arrowTextView.widthLayout.setBackground(arrowTextView.getContext().getDrawable(R.drawable.ic_arrow2));
                }
            }
            arrowTextView.setId(View.generateViewId());
            constraintLayout.addView(arrowTextView, 0);
            //Arrange views using constraint layout
            constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            int before = -1;
            int offset = 0;
            // The first arrow is pinned to the container's left edge, and later ones to the
            // spacer's left edge plus a third of the arrow width. With style "0" and px_width 90,
            // the spacer covers the last 90 px of the previous arrow, so the new arrow starts 60
            // px before that arrow's right edge.
            if (previousArrow == null){
                before = constraintLayout.getId();
            }
            else {
                before = widthLayout.getId();
                offset =px_width/3;
            }
            constraintSet.connect(arrowTextView.getId(), ConstraintSet.LEFT, before, ConstraintSet.LEFT, offset);
            constraintSet.connect(arrowTextView.getId(), ConstraintSet.TOP, constraintLayout.getId(), ConstraintSet.TOP, 0);
            constraintSet.applyTo(constraintLayout);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)arrowTextView.getLayoutParams();
            // The width is set after applyTo because applying the set also writes each child's
            // stored width back onto its layout params.
            layoutParams.width = singleitemwidth;
            arrowTextView.setLayoutParams(layoutParams);

            previousArrow = arrowTextView;
            // Index i is also the tab and pager position for this level, since both are built from
            // the same levels list.
            arrowTextView.setOnClickListener(new TabClickListener(i));
            arrowTextView.setClickable(true);
            arrowTextView.setFocusable(true);
        }

        adapter = new LevelPagerAdapter(getActivity());
        binding.viewPager.setAdapter(adapter);
        // This keeps every level page alive; max with 1 is needed because ViewPager2 rejects a
        // limit of 0, which a category without levels would produce.
        binding.viewPager.setOffscreenPageLimit(Math.max(1, adapter.getItemCount()));
        // The mediator creates one tab per pager page and keeps the selected tab and the current
        // page in step; the empty callback leaves the tabs without text.
        new TabLayoutMediator(binding.tabLayout,binding.viewPager,
                (tab, position) -> {
                }
        ).attach();
        TabLayout.OnTabSelectedListener onTab = new TabLayout.OnTabSelectedListener() {
            @Override public void onTabUnselected(TabLayout.Tab tab) {
                // collapse the panel without resetting the selected tab
                if (!programmaticSelect) collapsePanel(false);
            }
            @Override public void onTabSelected(TabLayout.Tab tab) {
                if (programmaticSelect) return; // ignore programmatic (prevents loop)
                if (panelShown) {        // panel already open
                    return;
                }
                // open panel => block paging
                if (binding == null || binding.footerLayout == null) return;
                panelShown = true;
                if (pager != null) pager.setUserInputEnabled(false);
                // Marks the panel open and stops swiping, then gives the footer layout back the
                // height that collapsePanel takes away.
                TransitionManager.beginDelayedTransition(binding.footerLayout);
                binding.footerLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.footerLayout.requestLayout();
            }
            // Reselecting the current tab toggles the panel: an open panel is closed and the first
            // tab selected, and a closed one is opened through onTabSelected.
            @Override public void onTabReselected(TabLayout.Tab tab) {
                if (programmaticSelect) return; // ignore programmatic (prevents loop)
                if (panelShown) {        // close panel and return to Level 1
                    collapsePanel(true);
                    return;
                }
                // open panel => block paging
                onTabSelected(tab);
            }
        };
        binding.tabLayout.addOnTabSelectedListener(onTab);

    }

    // Returns true only when the panel height actually had to be reset
    public final boolean collapsePanel(boolean resetToTab0) {
        // There is nothing to do if the panel is already closed or the view binding is gone.
        if (!panelShown || binding == null || binding.footerLayout == null) return false;
        // 1) select Level 1 first (programmatic => no recursion)
        if (resetToTab0) {
            // Swiping is turned back on only on this path; a collapse triggered from
            // onTabUnselected leaves pager input as it was.
            if (pager != null) pager.setUserInputEnabled(true);
            programmaticSelect = true;
            // selectTab fires the selection listeners synchronously, and they return early while
            // programmaticSelect is true.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0), true);
            programmaticSelect = false;
        }
        // 2) then hide panel
        panelShown = false;
        View panel = binding.footerLayout;
        ViewGroup.LayoutParams lp = panel.getLayoutParams();
        // A height of 0 hides the panel. A height that is already 0 is left untouched and reported
        // as false.
        if (lp.height != 0) {
            lp.height = 0;
            panel.setLayoutParams(lp);
            return true;
        }
        return false;
    }

    /**
     * This is the click handler for one arrow. Selecting its tab moves the pager through the
     * mediator and then runs onTabSelected, which opens the panel.
     */
    public class TabClickListener implements View.OnClickListener{

        public int position;
        public TabClickListener(int pos){
            position = pos;
        }

        @Override
        public void onClick(View view) {
            binding.tabLayout.getTabAt(position).select();
        }
    }
    /**
     * The adapter creates one PageTextFragment per level of the current category and passes each
     * one its level index and color resource id through arguments.
     */
    public class LevelPagerAdapter extends FragmentStateAdapter {


        public LevelPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            // Any lookup failure, such as an index outside the configuration, is printed and
            // reported as zero pages.
            try {
                return MainActivity.domainConfig.domains.get(domain).categories.get(formation).levels.size();
            } catch (Exception e){
                e.printStackTrace();
            }
            return 0;
        }
        @Override
        public Fragment createFragment(int position)
        {
            Fragment fragment = new PageTextFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("domain", domain);
            bundle.putInt("formation", formation);
            bundle.putInt("level", position);
            bundle.putInt("color", arrowColors[position % arrowColors.length]);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
