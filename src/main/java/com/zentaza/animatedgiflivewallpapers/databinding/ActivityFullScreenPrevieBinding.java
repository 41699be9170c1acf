/*
 * Holds typed references to the views of the full-screen preview layout. inflate builds the
 * FrameLayout root without a parent and passes it to the private constructor. The constructor
 * looks up each view once by id, so callers read fields instead of calling findViewById. getRoot
 * returns the root to hand to setContentView.
 */
package com.zentaza.animatedgiflivewallpapers.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentaza.animatedgiflivewallpapers.R;

/**
 * View binding for res/layout/activity_full_screen_previe.xml.
 */
public final class ActivityFullScreenPrevieBinding {
    private final FrameLayout rootView;
    public final Button downloadButton;
    public final ProgressBar progressBar;
    public final ImageView videoPreview;
    public final ProgressBar loadingView;
    public final SurfaceView surfaceView;
    public final ProgressBar adLoadingView;
    public final TextView progressText;
    public final ImageView imageView;

    /**
     * A view whose id is missing from the layout leaves its field null. A view of another type
     * makes the cast throw ClassCastException.
     */
    private ActivityFullScreenPrevieBinding(FrameLayout rootView) {
        this.rootView = rootView;
        downloadButton = (Button) rootView.findViewById(R.id.downloadButton);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        videoPreview = (ImageView) rootView.findViewById(R.id.videoPreview);
        loadingView = (ProgressBar) rootView.findViewById(R.id.loadingView);
        surfaceView = (SurfaceView) rootView.findViewById(R.id.surfaceView);
        adLoadingView = (ProgressBar) rootView.findViewById(R.id.adLoadingView);
        progressText = (TextView) rootView.findViewById(R.id.progressText);
        imageView = (ImageView) rootView.findViewById(R.id.imageView);
    }

    /**
     * Inflating with a null parent drops the root's layout params until the view is attached, so
     * the caller attaches getRoot() itself. The cast fails if the layout's root is not a
     * FrameLayout.
     */
    public static ActivityFullScreenPrevieBinding inflate(LayoutInflater inflater) {
        return new ActivityFullScreenPrevieBinding(
                (FrameLayout) inflater.inflate(R.layout.activity_full_screen_previe, null, false));
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
