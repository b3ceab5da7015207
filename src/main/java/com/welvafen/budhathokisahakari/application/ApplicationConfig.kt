/*
 * Holds compile-time switches for admin mode, test mode and sending notifications.
 */
package com.welvafen.budhathokisahakari.application

class ApplicationConfig {
    companion object{
        const val ADMIN_MODE=true
        const val TEST_MODE=false
        const val SEND_NOTIFICATION=false
    }
}
