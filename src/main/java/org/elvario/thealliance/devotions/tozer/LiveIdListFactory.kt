/*
 * Builds a fresh, empty MutableLiveData<Int> on each call, serving as a lazy initializer.
 */
package org.elvario.thealliance.devotions.tozer

import androidx.lifecycle.MutableLiveData

internal object LiveIdListFactory : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData()
    }
}
