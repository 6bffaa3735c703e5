/*
 * Runs the no-op hooks onPreStart then onPostStart, in that order, after super.onStart.
 */
package org.elvario.thealliance._abstractsAndInterfaces;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {


    public void onPreStart(){}
    public void onPostStart(){}



    @Override
    protected void onStart() {
        super.onStart();
        onPreStart();
        onPostStart();
    }
}
