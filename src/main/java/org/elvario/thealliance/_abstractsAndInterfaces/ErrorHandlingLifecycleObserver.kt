package org.elvario.thealliance._abstractsAndInterfaces

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.async.ViewModelCallbacks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.elvario.thealliance.injection.ErrorType

/**
 * Posts an ErrorType to observers and logs the Throwable to Crashlytics.
 * ViewModel must provide the MutableLiveData version, `mutableErrorMessage`, so that `liveErrorMessage` can be
 * observed by subscribers.
 */
abstract class ErrorHandlingLifecycleObserver : DefaultLifecycleObserver, ViewModelCallbacks
{
	/**
	 * Tag naming the concrete ViewModel, put in front of logged error messages
	 */
	abstract fun getCustomLoggingTag(): String

	override fun onStop(owner: LifecycleOwner)
	{
		super.onStop(owner)
		// Subclass stop handling always runs after the default onStop.
		handleOnStop(owner)
	}
	abstract fun handleOnStop(owner: LifecycleOwner)

	
	// Read-only view, so subscribers cannot post through it.
	val liveErrorMessage: LiveData<ErrorType> get() = mutableErrorMessage
	abstract val mutableErrorMessage: MutableLiveData<ErrorType>
	/**
	 * Post the [errorCode] value to observers of [mutableErrorMessage] and log the Throwable to Crashlytics
	 */
	fun handleError(throwable: Throwable, errorCode: ErrorType)
	{
		// Observers get the code before anything is logged.
		mutableErrorMessage.setValue(errorCode)
		"${getCustomLoggingTag()} |--> ${throwable.localizedMessage} |--> ${throwable.cause}".also {
			FirebaseCrashlytics.getInstance().log(it)
		}
	}

	/**
	 * Resets the posted error to [ErrorType.NONE]
	 */
	fun clearErrorMessage() = mutableErrorMessage.setValue(ErrorType.NONE)
}
