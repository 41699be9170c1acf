/*
 * Binds a list of Category items to RecyclerView rows that show the name and a Glide-loaded
 * thumbnail. Subclasses supply onCategorySelected, which receives the tapped category's link. The
 * list is held by reference, so changes to it appear only after its owner notifies the adapter.
 */
package app.sybeza;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zentaza.animatedgiflivewallpapers.R;

import java.util.List;

/**
 * Horizontal strip of categories; a tap reports the category's link.
 */
public abstract class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private final List<Category> categories;

    public CategoryAdapter(List<Category> categories) {
        this.categories = categories;
    }

    public abstract void onCategorySelected(String url);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click listener captures this Category, not the position, so a tap reports the item
        // that was last bound to the row.
        final Category category = categories.get(position);
        holder.name.setText(category.getName());
        // into(holder.thumb) replaces any earlier load on a recycled holder, so a stale thumbnail
        // does not land on the wrong row.
        Glide.with(holder.thumb).load(category.getThumb()).into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCategorySelected(category.getLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // Both ids must exist in item_category; otherwise these fields are null and binding
            // throws.
            thumb = (ImageView) itemView.findViewById(R.id.itemCategoryThumb);
            name = (TextView) itemView.findViewById(R.id.itemCategoryName);
        }
    }
}
