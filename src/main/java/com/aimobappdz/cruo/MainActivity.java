/*
 * Builds the start screen from the bundled config asset. `onCreate` loads the config into the
 * static `domainConfig`, wraps the inflated views in a `MainActivityBinding`, and fills the header
 * from the config's HTML title and description. The pager's adapter and the tab mediator both read
 * `domainConfig.domains` by position. So pager page `i`, tab `i` and domain `i` always refer to
 * the same entry. The config must be loaded before the adapter is set, because the adapter reads
 * it whenever the pager asks for a count or a page.
 */
package com.aimobappdz.cruo;

import android.os.Bundle;
import android.text.Spanned;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.domain.DomainConfig;
import app.domain.DomainPageFragment;
import app.ui.binding.MainActivityBinding;

import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Launcher: reads the config asset and shows its title, description and one tab per domain over
 * a pager of DomainPageFragment pages.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static and reassigned on every `onCreate`, so it holds the config of the most recently
     * created activity. The adapter and the tab labels read it at call time rather than keeping
     * their own copy.
     */
    public static DomainConfig domainConfig;
    public MainActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded first, since the header text, the page count and the tab labels further down all
        // read it.
        domainConfig = new DomainConfig(this, "config.json");
        setContentView(R.layout.activity_main);
        binding = new MainActivityBinding(findViewById(R.id.drawer_layout), findViewById(R.id.web_view),
                findViewById(R.id.menu_button), findViewById(R.id.toolbar_layout),
                findViewById(R.id.right_drawer_layout), findViewById(R.id.action_button),
                findViewById(R.id.nav_view), findViewById(R.id.header_layout),
                findViewById(R.id.footer_layout), findViewById(R.id.icon_front), findViewById(R.id.icon_back),
                findViewById(R.id.title), findViewById(R.id.subtitle),
                findViewById(R.id.content_layout), findViewById(R.id.view_pager),
                findViewById(R.id.search_layout), findViewById(R.id.progress_bar),
                findViewById(R.id.bottom_bar), findViewById(R.id.forward_button),
                findViewById(R.id.tab_layout), findViewById(R.id.status));
        // Title and description go through `formatText`, so HTML tags in the config show as styled
        // text instead of literal markup.
        binding.titleView.setText(formatText(domainConfig.title));
        binding.subtitleView.setText(formatText(domainConfig.description));
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // The count is re-read on each call, so it tracks whatever `domainConfig.domains`
                // holds at that moment.
                return domainConfig.domains.size();
            }

            @Override
            public Fragment createFragment(int position) {
                DomainPageFragment f = new DomainPageFragment();
                Bundle bundle = new Bundle();
                // The position doubles as the index into `domainConfig.domains`; the page reads it
                // back under the key `"domain"`.
                bundle.putInt("domain", position);
                f.setArguments(bundle);
                // Lets the page stop swiping between domains while one of its categories is open.
                f.viewPager = binding.viewPager;
                return f;
            }
        });
        // `attach` must follow `setAdapter`, because `TabLayoutMediator` needs the pager to
        // already have an adapter. Each tab's label is the name of the domain at the same
        // position, so tabs keep the config's order.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(domainConfig.domains.get(position).name)).attach();
    }

    /**
     * The text of an HTML string, formatted as ArrowTextView formats its title and subtitle.
     */
    public static Spanned formatText(String text) {
        // `FROM_HTML_MODE_LEGACY` separates block-level elements such as paragraphs with blank
        // lines.
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
