package org.elvario.thealliance.primeActivity

import androidx.navigation.ui.AppBarConfiguration

/**
 * The condition is called again on every call to onNavigateUp(), never cached.
 */
class FunctionConditionAdapter(private val condition: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp() = condition()
}
