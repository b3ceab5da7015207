/*
 * Validation result for the notification form: optional errors for each field, and whether Send
 * may be enabled.
 */
package com.welvafen.budhathokisahakari.ui.summary

data class SendNotificationFormState(
        val topicError: String? = null,
        val titleError: String? = null,
        val contentError: String? = null,
        val isDataValid: Boolean = false
)
