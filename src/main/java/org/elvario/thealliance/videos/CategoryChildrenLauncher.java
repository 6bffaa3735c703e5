/*
 * Opens the category-children screen as soon as an instance is built: the constructor puts the
 * parent id, parent name and child list into an Intent and starts the activity at once.
 */
package org.elvario.thealliance.videos;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.elvario.thealliance.videos.categories.VideoCategory;
import org.elvario.thealliance.videos.categories.VideosCategoryChildrenActivity;

public class CategoryChildrenLauncher {

    public CategoryChildrenLauncher(Context context, int parentId, String parentName, ArrayList<VideoCategory> children) {

        Intent intent = new Intent(context, VideosCategoryChildrenActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("parentName", parentName);
        // The receiving side has to read the list under this exact key, spelling included.
        intent.putExtra("videoCagtegoryChildren", children);
        context.startActivity(intent);
    }
}
