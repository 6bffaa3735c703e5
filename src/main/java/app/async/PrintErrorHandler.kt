/*
 * Singleton (Throwable) -> Unit callback that prints each received Throwable's stack trace, so it
 * can be passed wherever a handler lambda is expected.
 */
package app.async

class PrintErrorHandler private constructor() : (Throwable) -> Unit {

	companion object {
		private val instance = PrintErrorHandler()
		@JvmStatic
		fun getInstance(): PrintErrorHandler {
			return instance
		}
	}

	fun printError(throwable: Throwable): Unit = throwable.printStackTrace()

	override fun invoke(throwable: Throwable): Unit {
		printError(throwable)
	}
}
