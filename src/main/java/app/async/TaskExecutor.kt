/*
 * Singleton that runs submitted lambdas on one shared scheduled thread pool sized at twice the
 * available processor count, e.g. 16 threads on 8 cores.
 */
package app.async

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class TaskExecutor private constructor() {

	companion object {
		private val executor: ExecutorService = Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2)
		private val instance: TaskExecutor = TaskExecutor()
		@JvmStatic
		fun getInstance(): TaskExecutor {
			return instance
		}
	}

	fun <T> submit(task: () -> T): Future<T> {
		return executor.submit(TaskCallable(task))
	}
}
