/*
 * Signals a missing network connection as an IOException with a fixed message.
 */
package com.callalio.learnlaravel.webapi

import java.io.IOException

class NoConnectivityException : IOException() {
    override val message: String?
        get() = "No connectivity exception"
}
