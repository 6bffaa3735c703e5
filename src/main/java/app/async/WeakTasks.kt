/*
 * Lets background tasks reach a receiver only through a weak reference: runOnWeakRef submits the
 * task to TaskExecutor, and postIfAlive delivers work to the main thread while the receiver still
 * exists.
 */
package app.async

import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Future

private val defaultErrorHandler = PrintErrorHandler.getInstance()

fun <T> T.runOnWeakRef(
	errorHandler: ((Throwable) -> Unit)? = defaultErrorHandler,
	task: (WeakRefHolder<T>) -> Unit
): Future<Unit> {
	val holder = WeakRefHolder(WeakReference(this))
	return TaskExecutor.getInstance().submit({
		try {
			task(holder)
		} catch (t: Throwable) {
			// A null handler drops the Throwable silently.
			errorHandler?.invoke(t)
		}
	})
}

fun <T> WeakRefHolder<T>.postIfAlive(f: (T) -> Unit): Boolean {
	val target = ref.get()
	if (target != null) {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			f.invoke(target)
		} else {
			MainThreadHandler.getInstance().getHandler().post({ f.invoke(target) })
		}
		return true
	}
	return false
}
