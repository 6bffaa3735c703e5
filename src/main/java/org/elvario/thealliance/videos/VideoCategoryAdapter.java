/*
 * Binds category tiles in a RecyclerView: each row shows the name and thumbnail of one category
 * with HTML stripped from its text, and a tap on the image opens the children screen. Subclasses
 * give the item layout and the view ids; setCategories swaps in new lists from the loading code
 * and redraws every row.
 */
package org.elvario.thealliance.videos;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.elvario.thealliance.injection.HtmlStripper;
import org.elvario.thealliance.videos.categories.VideoCategory;

public abstract class VideoCategoryAdapter extends RecyclerView.Adapter<VideoCategoryAdapter.CategoryViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder and used later by the tap handler to start the
     * activity.
     */
    private Context context;
    private HtmlStripper htmlStripper = new HtmlStripper();
    private ArrayList<VideoCategory> categories = new ArrayList<>();
    private ArrayList<VideoCategory> childCategories = new ArrayList<>();
    /**
     * Set in onCreateViewHolder, which the RecyclerView calls before it binds a holder, so binding
     * can use it.
     */
    private com.squareup.picasso.Picasso imageLoader;

    VideoCategoryAdapter() {}

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        imageLoader = com.squareup.picasso.Picasso.get();
        View v = LayoutInflater.from(context)
                .inflate(getItemLayoutId(), parent, false);

        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {

        // setCategories may store null; getItemCount then reports zero rows.
        if (categories != null) {
            final VideoCategory category = categories.get(position);
            TextView title = holder.titleView;
            ImageView image = holder.imageView;

            // Either view is null when the item layout lacks the given id, so each one is checked.
            if (title != null)
                title.setText(htmlStripper.htmlToText(category.getName()));

            if (image != null) {

                image.setContentDescription(htmlStripper.htmlToText(category.getDescription()));

                imageLoader.load(Uri.parse(category.getThumbnailUrl()))
                        .into(image);

                // The tap passes this category's id and name with the adapter's whole child list,
                // the same list for every tile.
                image.setOnClickListener(view -> new CategoryChildrenLauncher(context, category.getId(),
                        category.getName(), childCategories));
            }
        }
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    public abstract int getImageViewId();

    public abstract int getItemLayoutId();

    public abstract int getTextViewId();

    /**
     * Replaces both lists by reference and redraws all rows; the loading code calls this on the
     * main thread.
     */
    void setCategories(ArrayList<VideoCategory> categories, ArrayList<VideoCategory> childCategories) {
        this.categories = categories;
        this.childCategories = childCategories;
        notifyDataSetChanged();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;

        CategoryViewHolder(View v) {
            super(v);
            // The ids come from the subclass, so one holder class serves every item layout.
            titleView = v.findViewById(VideoCategoryAdapter.this.getTextViewId());
            imageView = v.findViewById(VideoCategoryAdapter.this.getImageViewId());
        }
    }
}
