/*
 * Lets ViewModelProvider build ViewModels from an injected Provider. create ignores modelClass and
 * returns whatever the provider supplies, cast to the requested type.
 */
package org.elvario.thealliance.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory<T : ViewModel>(private val viewModelProvider: Provider<T>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
}
