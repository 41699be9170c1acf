package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.zentaza.animatedgiflivewallpapers.R;

/**
 * View binding for fragment_search: b.b the search field, c the load-more button, d the page
 * progress, e the load-more progress, f the video grid.
 */
public final class FragmentSearchBinding {
    private final LinearLayout rootView;
    public final SearchBar b;
    public final Button c;
    public final ProgressBar d;
    public final ProgressBar e;
    public final RecyclerView f;

    private FragmentSearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.b = new SearchBar((SearchView) rootView.findViewById(R.id.videoSearchView));
        this.c = rootView.findViewById(R.id.videoBtLoadMore);
        this.d = rootView.findViewById(R.id.videoProgressSearch);
        this.e = rootView.findViewById(R.id.videoProgressLoadMore);
        this.f = rootView.findViewById(R.id.videoRvVideos);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSearchBinding((LinearLayout) root);
    }

    public static final class SearchBar {
        public final SearchView b;

        SearchBar(SearchView b) {
            this.b = b;
        }
    }
}
