package org.elvario.thealliance.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * What the app's hand-written bindings share (the data binding plugin, which would generate them, is
 * missing from this build): one variable, no observable fields, rebound whenever it is set.
 */
abstract class PlainBinding extends ViewDataBinding {
    private boolean dirty = true;

    PlainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /** Called by each subclass once its views are found. */
    void bindRoot(View root) {
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        bindVariable();
    }

    /** Fills the views from the variable, when it is set. */
    abstract void bindVariable();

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
