package org.elvario.thealliance.contact

/**
 * The pages the contact screen links to, and the prayer page that home opens.
 */
class ContactHandler {
    fun giveUrl() = "https://church.example/rest/contact/give.jsp"

    fun appFeedbackUrl() = "https://church.example/rest/contact/app-feedback.jsp"

    fun trelloUrl() = "https://trello.example/b/the-alliance-app"

    fun websiteUrl() = "https://church.example/"

    fun perspectivesUrl() = "https://church.example/rest/contact/perspectives.jsp"

    fun privacyPolicyUrl() = "https://church.example/rest/contact/privacy-policy.jsp"

    fun prayerUrl() = "https://church.example/rest/pray/prayer.jsp"
}
