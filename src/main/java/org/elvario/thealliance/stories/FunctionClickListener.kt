/*
 * Wraps a Kotlin lambda as a View.OnClickListener, passing the clicked view straight through.
 */
package org.elvario.thealliance.stories

import android.view.View

class FunctionClickListener(private val callback: (View?) -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback(v)
    }
}
