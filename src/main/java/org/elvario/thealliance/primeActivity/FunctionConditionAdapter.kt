package org.elvario.thealliance.primeActivity

import androidx.navigation.b0.d

/**
 * The condition is called again on every call to a(), never cached.
 */
class FunctionConditionAdapter(private val condition: () -> Boolean) : d.c {
    override fun a() = condition()
}
