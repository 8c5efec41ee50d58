package app.domain;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import b.h.e.a_2;
import b.s.t;

import c.c.a.a.j0.b_2;

import com.aimobappdz.cruo.MainActivity;
import com.aimobappdz.cruo.MyTabLayout;
import com.aimobappdz.cruo.R;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding.TabPagerBinding;

import java.util.ArrayList;

/**
 * One page per domain: a tab for each category, over a ViewPager2 of PageLevelFragment pages.
 */
public class DomainPageFragment extends Fragment {

    public int domainIndex;
    public TabPagerBinding binding;
    public ViewPager2 viewPager;
    public DomainPagerAdapter adapter;

    public boolean
            expanded=false,
            selectingTab=false;

    @Override
    public View onCreateView(
    LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        final View view=inflater.inflate(R.layout.fragment_pagedomain, container, false);
        // i tracks the first missing required ID. The exception names levelspager when the pager
        // is absent, and tabdomain when only the tab layout is.
        int i=R.id.levelspager;
        final ViewPager2 viewPager=view.findViewById(R.id.levelspager);
        if (viewPager!=null){
            int j=R.id.tabdomain;
            final MyTabLayout tabLayout=view.findViewById(R.id.tabdomain);
            if(tabLayout!=null){
                binding=new TabPagerBinding((LinearLayout)view, viewPager, tabLayout);
                return binding.linearLayout;
            }
            i=j;
        }
        String str=view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        adapter=new DomainPagerAdapter(h());
        binding.pager.setAdapter(adapter);
        // Keeping every page alive lets adapter.fragments cover all categories when applyTabState
        // collapses their panels.
        binding.pager.setOffscreenPageLimit(adapter.getItemCount());
        new b_2(binding.tabLayout,binding.pager,new b_2.b_3() {
            @Override
            public void a(TabLayout.g tab, int position) {
                View v=LayoutInflater.from(l()).inflate(R.layout.tabdomainview,null);
                ImageView icon=v.findViewById(R.id.icon);
                TextView text=v.findViewById(R.id.text);
                // The tab position indexes this domain's category list, the same list getItemCount
                // counts.
                DomainConfig.Category categorie = MainActivity.domainConfig.domains.get(domainIndex).categories.get(position);
                String name = categorie.name;
                String icons = categorie.icon;
                text.setText(name);
                // The icon is looked up by the drawable name in the "icon" field. An unknown name
                // gives identifier 0.
                icon.setImageResource(r().getIdentifier(icons, "drawable",h().getPackageName()));
                tab.e = v;
                tab.c();
            }
        }).a();

        TabLayout.d tabSelected=new TabLayout.d() {
            @Override
            public void a(TabLayout.g tab) {
                // selectingTab is true only during the selection made in applyTabState, so
                // callbacks fired by it return without restyling.
                if(!selectingTab) {
                    applyTabState(tab, false);
                }
            }

            @Override
            public void b(TabLayout.g tab) {
                if(!selectingTab) {
                    // Highlights the tab white on the button background, stops swiping and marks
                    // the pager expanded.
                    View view = tab.e;
                    ImageView icon = view.findViewById(R.id.icon);
                    TextView text = view.findViewById(R.id.text);
                    LinearLayout layout=view.findViewById(R.id.tablayout);
                    a.a.a.a.a_2.a0(icon, ColorStateList.valueOf(a_2.a(h(),R.color.white)));
                    text.setTextColor(a_2.a(h(),R.color.white));
                    layout.setBackgroundResource(R.drawable.formation_button);
                    if(viewPager!=null){
                        viewPager.setUserInputEnabled(false);
                    }
                    expanded =true;
                    t.g(binding.pager);
                }
            }

            @Override
            public void c(TabLayout.g tab) {
                if(!selectingTab) {
                    // When expanded, this resets the tab and collapses the pager. Otherwise it
                    // styles the tab as b does.
                    if (expanded) {
                        applyTabState(tab, true);
                    } else {
                        b(tab);
                    }
                }

            }
        };
        if(!binding.tabLayout.F.contains(tabSelected)) {
            binding.tabLayout.F.add(tabSelected);
        }
    }

    /**
     * Resets a tab to gray on transparent and closes any open panel in the created pages. With
     * state true, it also re-enables swiping, selects tab 0 and sets the pager height to 0. It
     * returns true only when the height actually changed.
     */
    public final boolean applyTabState(TabLayout.g tab, boolean state){
        View view = tab.e;
        ImageView icon = view.findViewById(R.id.icon);
        TextView text = view.findViewById(R.id.text);
        LinearLayout layout=view.findViewById(R.id.tablayout);
        a.a.a.a.a_2.a0(icon, ColorStateList.valueOf(a_2.a(h(),R.color.colorPrimaryDark)));
        text.setTextColor(a_2.a(h(),R.color.text_gray));
        layout.setBackgroundResource(R.color.transparent);
        if(adapter.fragments!=null) {
            for (PageLevelFragment f : adapter.fragments) {
                if (f.panelShown) {
                    f.collapsePanel(true);
                }
            }
        }
        if(state) {
            if(viewPager!=null){
                viewPager.setUserInputEnabled(true);
            }
            selectingTab=true;
            binding.tabLayout.j(binding.tabLayout.g(0),true);
            selectingTab=false;
            if(binding!=null) {

                View pager = binding.pager;
                if (pager!=null) {
                    // expanded is cleared before the height check, so both return paths leave it
                    // false.
                    expanded=false;
                    ViewGroup.LayoutParams params = pager.getLayoutParams();
                    int firstValue = 0;
                    if (params.height != firstValue) {
                        params.height = firstValue;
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
        Bundle bundle = this.g_2;
        if (bundle != null) {
            // Without arguments, domainIndex stays 0.
            this.domainIndex = bundle.getInt("domain");
        }
    }

    public class DomainPagerAdapter extends FragmentStateAdapter {
        public DomainPagerAdapter(b.l.a.e fragmentActivity) {
            super(fragmentActivity);
        }

        public ArrayList<PageLevelFragment> fragments;

        @Override
        public int getItemCount() {
            // Returns 0 when domains is null.
            if(MainActivity.domainConfig.domains!=null && MainActivity.domainConfig.domains.get(domainIndex)!=null) {
                return MainActivity.domainConfig.domains.get(domainIndex).categories.size();
            }
            return 0;
        }

        @Override
        public Fragment createFragment(int position) {
            int i = domainIndex;
            PageLevelFragment f = new PageLevelFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("domain", i);
            bundle.putInt("formation", position);
            f.M(bundle);
            // Every created page is appended, and this list is never trimmed.
            if(fragments==null){
                fragments=new ArrayList<>();
            }
            fragments.add(f);
            // Each page is handed the shared pager.
            f.pager = binding.pager;
            return f;
        }
    }

}
