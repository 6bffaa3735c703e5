/*
 * Derives a log tag from a class's simple name, cut to its first 23 characters.
 */
package app.async

fun <T> Class<T>.tagFor(): String = simpleTagOf()

private fun Class<*>.simpleTagOf(): String {
	val simpleName = simpleName
	val length = simpleName.length
	val maxLength = 23
	return simpleName.let { if (length > maxLength) it.substring(0, maxLength) else it }
}
