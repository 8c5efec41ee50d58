/*
 * Shows one domain's categories as tabs over a ViewPager2, one PageLevelFragment per category,
 * read from the shared MainActivity.domainConfig by the "domain" argument. onCreate reads the
 * index, onCreateView builds the binding by hand, and onViewCreated attaches the adapter, the tab
 * mediator and a selection listener. Selecting a tab highlights it and expands the pager.
 * Reselecting an expanded tab calls applyTabState, which restyles the tab, closes the pages'
 * panels, selects tab 0 and shrinks the pager to zero height.
 */
package app.domain;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.aimobappdz.cruo.MainActivity;
import com.aimobappdz.cruo.MyTabLayout;
import com.aimobappdz.cruo.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.binding.TabPagerBinding;

import java.util.ArrayList;

public class DomainPageFragment extends Fragment {

    public int domainIndex;
    public TabPagerBinding binding;
    public ViewPager2 viewPager;
    public DomainPagerAdapter adapter;

    /**
     * expanded tracks whether a selection has opened the pager. selectingTab is true only while
     * applyTabState selects tab 0 itself, so the listener ignores the callbacks that call fires.
     */
    public boolean
            expanded=false,
            selectingTab=false;

    @Override
    public View onCreateView(
    LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        final View view=inflater.inflate(R.layout.fragment_pagedomain, container, false);
        // i holds the id being looked up, so the exception names the first missing view. If
        // levelspager is found but tabdomain is not, the message names tabdomain.
        int i=R.id.levelspager;
        final ViewPager2 viewPager=view.findViewById(R.id.levelspager);
        if (viewPager!=null){
            i=R.id.tabdomain;
            final MyTabLayout tabLayout=view.findViewById(R.id.tabdomain);
            if(tabLayout!=null){
                // The root is cast to LinearLayout, so the layout's root view must be one.
                binding=new TabPagerBinding((LinearLayout)view, viewPager, tabLayout);
                return binding.linearLayout;
            }
        }
        String str=view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter=new DomainPagerAdapter(requireActivity());
        binding.pager.setAdapter(adapter);
        // The limit is at least 1 because ViewPager2 rejects 0. With 3 categories it is 3, which
        // keeps every page alive so applyTabState can reach each page's panel through
        // adapter.fragments.
        binding.pager.setOffscreenPageLimit(Math.max(1, adapter.getItemCount()));
        new TabLayoutMediator(binding.tabLayout,binding.pager,new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                View v=LayoutInflater.from(getContext()).inflate(R.layout.tabdomainview,null);
                ImageView icon=v.findViewById(R.id.icon);
                TextView text=v.findViewById(R.id.text);
                // Tab positions index straight into the category list, so tabs follow the key
                // order that DomainConfig kept.
                DomainConfig.Category categorie = MainActivity.domainConfig.domains.get(domainIndex).categories.get(position);
                String name = categorie.name;
                String icons = categorie.icon;
                text.setText(name);
                // The icon string is treated as a drawable resource name in this app's package;
                // getIdentifier returns 0 when no drawable has that name.
                icon.setImageResource(getResources().getIdentifier(icons, "drawable",requireActivity().getPackageName()));
                tab.setCustomView(v);
            }
        }).attach();

        TabLayout.OnTabSelectedListener tabSelected=new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving a tab restyles it and closes open panels, but keeps the pager's height
                // and the expanded flag.
                if(!selectingTab) {
                    applyTabState(tab, false);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(!selectingTab) {
                    // Highlights the tab white on the button background, stops swiping, marks the
                    // pager expanded and gives it back the height that applyTabState takes away.
                    View view = tab.getCustomView();
                    ImageView icon = view.findViewById(R.id.icon);
                    TextView text = view.findViewById(R.id.text);
                    LinearLayout layout=view.findViewById(R.id.tablayout);
                    ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(requireActivity(),R.color.white)));
                    text.setTextColor(ContextCompat.getColor(requireActivity(),R.color.white));
                    layout.setBackgroundResource(R.drawable.formation_button);
                    if(viewPager!=null){
                        viewPager.setUserInputEnabled(false);
                    }
                    expanded =true;
                    TransitionManager.beginDelayedTransition(binding.pager);
                    binding.pager.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    binding.pager.requestLayout();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if(!selectingTab) {
                    // When expanded, this resets the tab and collapses the pager. Otherwise it
                    // styles the tab as onTabSelected does.
                    if (expanded) {
                        applyTabState(tab, true);
                    } else {
                        onTabSelected(tab);
                    }
                }

            }
        };
        binding.tabLayout.addOnTabSelectedListener(tabSelected);
    }

    /**
     * Resets a tab to gray on transparent and closes any open panel in the created pages. With
     * collapse true, it also re-enables swiping, selects tab 0 and sets the pager height to 0. It
     * returns true only when the height actually changed.
     */
    public final boolean applyTabState(TabLayout.Tab tab, boolean collapse){
        View view = tab.getCustomView();
        ImageView icon = view.findViewById(R.id.icon);
        TextView text = view.findViewById(R.id.text);
        LinearLayout layout=view.findViewById(R.id.tablayout);
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(requireActivity(),R.color.colorPrimaryDark)));
        text.setTextColor(ContextCompat.getColor(requireActivity(),R.color.text_gray));
        layout.setBackgroundResource(R.color.transparent);
        // fragments stays null until the adapter has created its first page.
        if(adapter.fragments!=null) {
            for (PageLevelFragment f : adapter.fragments) {
                if (f.panelShown) {
                    f.collapsePanel(true);
                }
            }
        }
        if(collapse) {
            if(viewPager!=null){
                viewPager.setUserInputEnabled(true);
            }
            // Without the flag, selecting tab 0 would run onTabSelected and expand the pager
            // again. A reselect of tab 0 would also re-enter this method while expanded is still
            // true.
            selectingTab=true;
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0),true);
            selectingTab=false;
            if(binding!=null) {

                View pager = binding.pager;
                if (pager!=null) {
                    expanded=false;
                    ViewGroup.LayoutParams params = pager.getLayoutParams();
                    if (params.height != 0) {
                        params.height = 0;
                        pager.setLayoutParams(params);
                        return true;
                    } else {
                        return false;
                    }
                }
            }

        }
        return false;
    }


    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, domainIndex stays 0, the first domain.
            this.domainIndex = bundle.getInt("domain");
        }
    }

    public class DomainPagerAdapter extends FragmentStateAdapter {
        public DomainPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public ArrayList<PageLevelFragment> fragments;

        @Override
        public int getItemCount() {
            // With no domains loaded there are no pages, and hence no tabs.
            if(MainActivity.domainConfig.domains!=null && MainActivity.domainConfig.domains.get(domainIndex)!=null) {
                return MainActivity.domainConfig.domains.get(domainIndex).categories.size();
            }
            return 0;
        }

        @Override
        public Fragment createFragment(int position) {
            PageLevelFragment f = new PageLevelFragment();
            Bundle bundle = new Bundle();
            // Each page gets the domain index and its category position, the latter under
            // "formation".
            bundle.putInt("domain", domainIndex);
            bundle.putInt("formation", position);
            f.setArguments(bundle);
            if(fragments==null){
                fragments=new ArrayList<>();
            }
            // Each created page is added to fragments so applyTabState can close its panel.
            fragments.add(f);
            // The page receives the shared pager directly rather than through its arguments.
            f.pager = binding.pager;
            return f;
        }
    }

}
