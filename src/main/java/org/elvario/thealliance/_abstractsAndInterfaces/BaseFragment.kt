package org.elvario.thealliance._abstractsAndInterfaces

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.async.ViewModelCallbacks
import com.google.android.material.snackbar.Snackbar
import org.elvario.thealliance.primeActivity.PrimeViewModel

/**
 * Superclass for the app's fragments: gives access to the activity's [PrimeViewModel] and
 * hooks for setting up observers and listeners.
 */
abstract class BaseFragment : Fragment(), ViewModelCallbacks {

    open fun setupObservers() {}

    open fun setupListeners() {}

	/**
	 * Throws when the fragment has no activity; the message starts with fragmentNameForError.
	 */
	fun getActivityViewModel(fragmentNameForError: String): PrimeViewModel =
		this.activity?.let { ViewModelProvider(it).get(PrimeViewModel::class.java) }
			?: throw  Exception(fragmentNameForError + " Fragment View Model has Invalid Activity")


    override fun onResume() {
        super.onResume()

        // Observers are set up before listeners, each time onResume runs.
        setupObservers()
        setupListeners()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun uiMessage(message: String) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }
}
