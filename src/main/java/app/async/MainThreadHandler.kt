package app.async

import android.os.Handler
import android.os.Looper

/**
 * Singleton Handler on the main looper, for posting results back to the UI thread.
 */
class MainThreadHandler private constructor() {

	private val handler = Handler(Looper.getMainLooper())

	companion object {
		private val instance = MainThreadHandler()
		@JvmStatic
		fun getInstance(): MainThreadHandler {
			return instance
		}
	}

	fun getHandler(): Handler {
		return handler
	}
}
