/*
 * Turns an HTML string into plain text. It picks the Html.fromHtml overload by API level, since
 * the flag form exists only from N.
 */
package org.elvario.thealliance.injection

import android.os.Build
import android.text.Html

open class HtmlStripper{
    @Suppress("DEPRECATION")
    fun htmlToText(originalString: String): String {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Html.fromHtml(originalString)
        } else {
            Html.fromHtml(originalString, Html.FROM_HTML_MODE_LEGACY)
        }.toString()
    }
}
