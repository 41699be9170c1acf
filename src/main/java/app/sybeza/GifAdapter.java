/*
 * Shows Gif thumbnails in a RecyclerView grid and reports taps and the end of the list to an
 * abstract subclass. The file type passed to onItemSelected comes from the preview URL's path
 * through WallpaperUtils.isGif. onLoadMore fires whenever the last position is bound, so the owner
 * has to cope with repeated calls for the same end of the list.
 */
package app.sybeza;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zentaza.animatedgiflivewallpapers.R;
import com.zentaza.animatedgiflivewallpapers.downlaoder.gif.Gif;

import java.util.List;

import app.wallpaper.WallpaperUtils;

/**
 * Grid of thumbnails. A tap reports the preview URL with file type 1 (GIF) or 2 (image); binding
 * the last item asks for more.
 */
public abstract class GifAdapter extends RecyclerView.Adapter<GifAdapter.ViewHolder> {
    private final List<Gif> gifs;

    public GifAdapter(List<Gif> gifs) {
        this.gifs = gifs;
    }

    public abstract void onItemSelected(String url, int fileType, int position);

    public abstract void onLoadMore();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gif, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Gif gif = gifs.get(position);
        // Catalogue entries may carry only a preview URL.
        String thumb = gif.getThumbUrl() != null ? gif.getThumbUrl() : gif.getPreviewUrl();
        Glide.with(holder.image).load(thumb).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taking the URI path drops any query or fragment, so only the path decides the
                // type. A null URL or null path reports type 2.
                String url = gif.getPreviewUrl();
                String path = url == null ? null : Uri.parse(url).getPath();
                onItemSelected(url, path != null && WallpaperUtils.isGif(path) ? 1 : 2, position);
            }
        });
        // Binding the last item again, for example after scrolling back or a data change, calls
        // onLoadMore again.
        if (position == gifs.size() - 1) {
            onLoadMore();
        }
    }

    @Override
    public int getItemCount() {
        return gifs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // The item_gif layout root must itself be an ImageView, or this cast throws.
            image = (ImageView) itemView;
        }
    }
}
