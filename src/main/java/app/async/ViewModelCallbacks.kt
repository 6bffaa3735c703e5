package app.async

/**
 * What a screen offers its view model's results: a view cache to clear and a message for the user.
 */
interface ViewModelCallbacks {
	fun clearViewCache() {}

	fun uiMessage(message: String)
}
