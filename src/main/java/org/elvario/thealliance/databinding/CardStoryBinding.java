package org.elvario.thealliance.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.elvario.thealliance.BR;
import org.elvario.thealliance.R;
import org.elvario.thealliance.stories.StorySingle;

/**
 * Binding of layout card_story: shows the story's title and text; the cover image is loaded by
 * the adapter.
 */
public class CardStoryBinding extends ViewDataBinding {
    public final View storyCard;
    public final ImageView coverImage;
    public final TextView storyTitle;
    public final TextView storyText;

    private StorySingle story;
    private boolean dirty = true;

    public CardStoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        storyCard = root;
        coverImage = root.findViewById(R.id.cover_image);
        storyTitle = root.findViewById(R.id.story_title);
        storyText = root.findViewById(R.id.story_text);
        root.setTag(null);
        setRootTag(root);
    }

    public StorySingle getStory() {
        return story;
    }

    public void setStory(StorySingle story) {
        this.story = story;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.story) {
            return false;
        }
        setStory((StorySingle) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (story != null) {
            storyTitle.setText(story.getTitle());
            storyText.setText(story.getText());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
}
