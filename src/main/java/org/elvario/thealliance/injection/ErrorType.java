/*
 * Plain error categories: NONE, GENERIC, NETWORK, and feature-specific database and null-response
 * cases.
 */
package org.elvario.thealliance.injection;

public enum ErrorType {
    NONE,
    GENERIC,
    NETWORK,
    SITECHECK_DATABASE_IO,
    DEVOTION_TOZER_DATABASE_IO,
    DEVOTION_TOZER_NETWORK_RESPONSE_NULL,
    SITECHECK_SERVER_NETWORK_RESPONSE_NULL,
    STORIES_RECENT_NETWORK_RESPONSE_NULL
}
