package app.async

import java.util.concurrent.Callable

/**
 * Hands a Kotlin function to an ExecutorService as a Callable.
 */
class TaskCallable<T>(private val task: () -> T) : Callable<T> {
	override fun call(): T = task()
}
