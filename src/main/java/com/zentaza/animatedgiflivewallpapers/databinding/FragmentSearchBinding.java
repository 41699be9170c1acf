/*
 * Gives typed access to the search fragment's views. inflate builds the layout, attaches it to the
 * parent only when asked, and wraps the LinearLayout root. The constructor resolves each view once
 * by id, so the fragment reads fields from then on.
 */
package com.zentaza.animatedgiflivewallpapers.databinding;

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
 * View binding for fragment_search: the search field, the load-more button, the page progress,
 * the load-more progress and the video grid.
 */
public final class FragmentSearchBinding {
    private final LinearLayout rootView;
    public final SearchView videoSearchView;
    public final Button videoBtLoadMore;
    public final ProgressBar videoProgressSearch;
    public final ProgressBar videoProgressLoadMore;
    public final RecyclerView videoRvVideos;

    private FragmentSearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The generic findViewById infers each field's type; a view of another type throws
        // ClassCastException on assignment.
        this.videoSearchView = rootView.findViewById(R.id.videoSearchView);
        this.videoBtLoadMore = rootView.findViewById(R.id.videoBtLoadMore);
        this.videoProgressSearch = rootView.findViewById(R.id.videoProgressSearch);
        this.videoProgressLoadMore = rootView.findViewById(R.id.videoProgressLoadMore);
        this.videoRvVideos = rootView.findViewById(R.id.videoRvVideos);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params even when attachToParent is false. Passing false here
        // and adding the view by hand keeps the returned root the inflated view itself.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; a null parent with false is
            // fine.
            parent.addView(root);
        }
        return new FragmentSearchBinding((LinearLayout) root);
    }
}
