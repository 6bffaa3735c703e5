/*
 * Maps three layouts to their binding classes for the data binding runtime. getDataBinder turns a
 * layout resource id into a local index through layoutIds, checks that the root view's tag is the
 * expected layout tag, and then constructs the matching binding. getLayoutId does the reverse
 * lookup, from tag to layout id. convertBrIdToString names the binding variable ids, and
 * collectDependencies adds the base-adapters mapper alongside this one.
 */
package org.elvario.thealliance;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import org.elvario.thealliance.databinding.CardDevotionBinding;
import org.elvario.thealliance.databinding.CardStoryBinding;
import org.elvario.thealliance.databinding.FragmentChurchBottomsheetDialogBinding;

public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * Local indices 1 to 3 stand for the three layouts; SparseIntArray.get returns 0 for an
     * unmapped id, which getDataBinder treats as not handled here.
     */
    private final static SparseIntArray layoutIds = new SparseIntArray(3);

    static {
        layoutIds.put(R.layout.card_devotion, 1);
        layoutIds.put(R.layout.card_story, 2);
        layoutIds.put(R.layout.fragment_church_bottomsheet_dialog, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Returns one dependency, the base-adapters mapper, in a fresh list on every call.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, a layout id that was never put into layoutIds yields 0, so the block is
        // skipped and the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A registered layout whose root view has no tag is an error, not a null result.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must be exactly this string; any other tag throws
                    // IllegalArgumentException naming what was received.
                    if ("layout/card_devotion_0".equals(tag)) {
                        return new CardDevotionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_devotion is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/card_story_0".equals(tag)) {
                        return new CardStoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_story is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/fragment_church_bottomsheet_dialog_0".equals(tag)) {
                        return new FragmentChurchBottomsheetDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_church_bottomsheet_dialog is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Guards views[0] below: a null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case BR._all: return "_all";
            case BR.tozer: return "tozer";
            case BR.story: return "story";
            case BR.church: return "church";
            // Ids with no variable name here return null.
            default: return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // Switching on a null String throws NullPointerException, so null becomes an empty string,
        // which matches no case and returns 0.
        switch (tag == null ? "" : tag) {
            case "layout/card_devotion_0": return R.layout.card_devotion;
            case "layout/card_story_0": return R.layout.card_story;
            case "layout/fragment_church_bottomsheet_dialog_0": return R.layout.fragment_church_bottomsheet_dialog;
            default: return 0;
        }
    }
}
