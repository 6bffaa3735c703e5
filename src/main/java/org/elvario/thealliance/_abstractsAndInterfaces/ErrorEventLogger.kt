/*
 * Adds error logging to AnalyticsLogger: logAppError records an event named app_error with the
 * given text under the source's label, and logAction passes straight to the shared analytics
 * logging.
 */
package org.elvario.thealliance._abstractsAndInterfaces

interface ErrorEventLogger : AnalyticsLogger {

    fun logAppError(eventToBeLogged: String) = ErrorLoggerDefaults.logAppError(this, eventToBeLogged)

    fun logAction(eventAction: String, eventToBeLogged: String) =
        ErrorLoggerDefaults.logAction(this, eventAction, eventToBeLogged)

    object ErrorLoggerDefaults
    {
        fun logAppError(logger: ErrorEventLogger, eventToBeLogged: String) = logger.logEvent("app_error", eventToBeLogged)

        fun logAction(logger: ErrorEventLogger, eventAction: String, eventToBeLogged: String) =
            AnalyticsLogger.AnalyticsLoggerDefaults.logAction(logger, eventAction, eventToBeLogged)

    }
}
