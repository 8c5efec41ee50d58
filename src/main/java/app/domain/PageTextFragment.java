/*
 * Shows the texts of one level as a vertical list and opens a text's link when its row is tapped.
 * onCreate reads the domain, formation, level and color arguments. onViewCreated then uses them to
 * pick the level's text list from MainActivity.domainConfig, and the adapter uses them to tint
 * each bullet and to build the browser title.
 */
package app.domain;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListFrameBinding;
import app.domain.DomainConfig.Text;

import com.aimobappdz.cruo.MainActivity;
import com.aimobappdz.cruo.R;
import com.aimobappdz.cruo.browser;

import java.util.ArrayList;

public class PageTextFragment extends Fragment {

    public int domain;
    public int formation;
    public int level;
    /**
     * This is a color resource id passed by the parent pager, resolved each time a row is bound.
     */
    public int color;
    public ListFrameBinding binding ;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View inf = layoutInflater.inflate(R.layout.fragment_pagetext, viewGroup, false);
        RecyclerView recyclerView = inf.findViewById(R.id.texts_rec_list);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    inf.getResources().getResourceName(R.id.texts_rec_list)));
        }
        // The inflated root must be a FrameLayout for this cast to succeed.
        binding = new ListFrameBinding((FrameLayout)inf, recyclerView);
        return binding.frameLayout;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);

        // These indexes must lie within the configuration, or this lookup throws before the list
        // is shown.
        binding.recyclerView.setAdapter(new TextListAdapter(MainActivity.domainConfig.domains.get(domain).categories.get(formation).levels.get(level).texts));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four fields stay 0, which selects the first domain, category and
        // level.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.domain = bundle.getInt("domain");
            this.formation = bundle.getInt("formation");
            this.level = bundle.getInt("level");
            this.color = bundle.getInt("color");
        }
    }

    public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.TextViewHolder> {
        public ArrayList<Text> items;

        public TextListAdapter(ArrayList<Text> list)
        {
            this.items = list;
        }
        @Override
        public void onBindViewHolder(@NonNull TextListAdapter.TextViewHolder holder, int position) {
            // The key serves both as the displayed text, after formatText, and as the label in the
            // browser title; the value is the link.
            String key = items.get(position).key ;
            holder.description.setText(MainActivity.formatText(key));
            holder.label = key;
            holder.url = items.get(position).value;
            // color holds a resource id, so it is resolved to an actual color before tinting the
            // bullet image.
            holder.bullet.setColorFilter(ContextCompat.getColor(getActivity(), color));
        }

        @Override
        public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_list, parent, false);
            return new TextViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public String url, label;
            public TextView description;
            public ImageView bullet;
            public TextViewHolder(View v)
            {
                super(v);
                description = v.findViewById(R.id.text_desc);
                bullet = v.findViewById(R.id.puce);
                v.setOnClickListener(this);
            }
            @Override
            public void onClick(View view) {
                // The browser title is a breadcrumb built as domain > category > level > label.
                // Rows with an empty url do nothing when tapped.
                String domainName = MainActivity.domainConfig.domains.get(domain).name;
                String categoryName = MainActivity.domainConfig.domains.get(domain).categories.get(formation).name;
                String levelName = MainActivity.domainConfig.domains.get(domain).categories.get(formation).levels.get(level).name;
                if (!url.isEmpty())
                    browser.openUrl(getActivity(), url, domainName + " > " + categoryName + " > " + levelName + " > " + label);
            }
        }
    }
}
