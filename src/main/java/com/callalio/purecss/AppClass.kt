/*
 * Keeps the running Application in a static field set in onCreate, and getInstance throws
 * NullPointerException if called before that.
 */
package com.callalio.purecss

import android.app.Application
import kotlin.jvm.JvmStatic

class AppClass : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this

    }


    companion object {
        private var instance: AppClass? = null

        @JvmStatic
        fun getInstance(): AppClass {
            return instance!!
        }
    }

}
