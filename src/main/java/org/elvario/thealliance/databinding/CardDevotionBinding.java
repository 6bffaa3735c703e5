/*
 * Binds one Tozer devotion to the card_devotion views. The constructor finds the views by id and
 * registers the root through PlainBinding. setTozer, or setVariable with BR.tozer, stores the
 * devotion and marks the binding dirty, and bindVariable copies its six text fields onto the
 * matching TextViews when bindings execute. The cover ImageView is exposed but not filled here.
 */
package org.elvario.thealliance.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import org.elvario.thealliance.BR;
import org.elvario.thealliance.R;
import org.elvario.thealliance.devotions.tozer.Tozer;

/**
 * Binding of layout card_devotion: shows the devotion's texts; the cover is loaded by the card
 * fragment.
 */
public class CardDevotionBinding extends PlainBinding {
    public final ImageView cover;
    public final TextView title;
    public final TextView verse;
    public final TextView reference;
    public final TextView devotion;
    public final TextView thought;
    public final TextView prayer;

    private Tozer tozer;

    public CardDevotionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        cover = root.findViewById(R.id.cover);
        title = root.findViewById(R.id.title);
        verse = root.findViewById(R.id.verse);
        reference = root.findViewById(R.id.reference);
        devotion = root.findViewById(R.id.devotion);
        thought = root.findViewById(R.id.thought);
        prayer = root.findViewById(R.id.prayer);
        bindRoot(root);
    }

    public Tozer getTozer() {
        return tozer;
    }

    public void setTozer(Tozer tozer) {
        this.tozer = tozer;
        // This only schedules a rebind; the views change when executeBindings runs, not during
        // this call.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false, so the caller can tell the value was not
        // used by this layout.
        if (variableId != BR.tozer) {
            return false;
        }
        // A value of any type other than Tozer fails here with ClassCastException.
        setTozer((Tozer) variable);
        return true;
    }

    @Override
    void bindVariable() {
        // A null devotion leaves the views with whatever text they already hold instead of
        // clearing them.
        if (tozer != null) {
            title.setText(tozer.getTitle());
            verse.setText(tozer.getVerse());
            reference.setText(tozer.getReference());
            devotion.setText(tozer.getDevotion());
            thought.setText(tozer.getThought());
            prayer.setText(tozer.getPrayer());
        }
    }
}
