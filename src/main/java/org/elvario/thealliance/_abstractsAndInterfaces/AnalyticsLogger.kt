/*
 * Logs a Firebase Analytics event whose single Bundle parameter is keyed by the implementer's
 * source label. Implementers supply source and analytics; logEvent delegates to
 * AnalyticsLoggerDefaults.logAction, which the error and navigation loggers also call.
 */
package org.elvario.thealliance._abstractsAndInterfaces

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

interface AnalyticsLogger {

    fun logEvent(eventAction: String, eventToBeLogged: String) =
        AnalyticsLoggerDefaults.logAction(this, eventAction, eventToBeLogged)

    val source: EventSource
    val analytics: FirebaseAnalytics

    /**
     * Source of a logged event; its [label] is the Bundle key used in
     * [AnalyticsLoggerDefaults.logAction]
     */
    enum class EventSource(val label: String) {
        CONTACT("from_contact"),
        CHURCHES("from_churches"),
        HOME("from_main_nav"),
        MENU("from_menu_nav"),
        STORIES_LIST("from_stories_list"),
        STORY("from_single_story"),
        VIDEOS("from_videos"),
    }

    object AnalyticsLoggerDefaults
    {
        fun logAction(logger: AnalyticsLogger, eventAction: String, eventToBeLogged: String) =
            Bundle(1).run {
                // E.g. source HOME and value "x" give the Bundle entry from_main_nav = "x".
                putString(logger.source.label, eventToBeLogged)
                logger.analytics.logEvent(eventAction, this)
            }

    }
}
