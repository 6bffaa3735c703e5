/*
 * Binds a StorySingle to card_story. The root view itself is the story card, the title and text go
 * to two TextViews when bindings run, and the cover ImageView is left to the caller.
 */
package org.elvario.thealliance.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import org.elvario.thealliance.BR;
import org.elvario.thealliance.R;
import org.elvario.thealliance.stories.StorySingle;

/**
 * Binding of layout card_story: shows the story's title and text; the cover image is loaded by
 * the adapter.
 */
public class CardStoryBinding extends PlainBinding {
    public final View storyCard;
    public final ImageView coverImage;
    public final TextView storyTitle;
    public final TextView storyText;

    private StorySingle story;

    public CardStoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The root serves as storyCard, so the card needs no id lookup.
        storyCard = root;
        coverImage = root.findViewById(R.id.cover_image);
        storyTitle = root.findViewById(R.id.story_title);
        storyText = root.findViewById(R.id.story_text);
        bindRoot(root);
    }

    public StorySingle getStory() {
        return story;
    }

    public void setStory(StorySingle story) {
        this.story = story;
        // This only marks the binding dirty and requests a rebind; the text views update later.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != BR.story) {
            return false;
        }
        // A value that is not a StorySingle fails here with ClassCastException.
        setStory((StorySingle) variable);
        return true;
    }

    @Override
    void bindVariable() {
        // With no story set, the views keep their previous text.
        if (story != null) {
            storyTitle.setText(story.getTitle());
            storyText.setText(story.getText());
        }
    }
}
