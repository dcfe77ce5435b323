package app

import android.util.Log

/**
 * Reports failures that the app handles but wants to see: they go to the log.
 */
object CrashReporter {
    fun report(throwable: Throwable) {
        Log.e("CrashReporter", throwable.message, throwable)
    }
}
