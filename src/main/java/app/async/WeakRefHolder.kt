/*
 * Wraps a WeakReference so background tasks can reach their target without keeping it alive.
 */
package app.async

import java.lang.ref.WeakReference

class WeakRefHolder<T>(
	val ref: WeakReference<T>
)
