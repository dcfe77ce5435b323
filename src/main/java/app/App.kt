package app

import android.app.Application

/**
 * Holds the running application for the app's singletons that need a context.
 */
class App(val application: Application) {
    companion object {
        lateinit var instance: App
    }
}
