/*
 * Adds an abstract onStartReady hook, called after BaseActivity.onStart runs its hooks.
 */
package org.elvario.thealliance._abstractsAndInterfaces;

public abstract class ReadyActivity extends BaseActivity {

    public abstract void onStartReady();

    @Override
    protected void onStart() {
        super.onStart();
        onStartReady();
    }
}
