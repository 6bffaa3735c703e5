package org.elvario.thealliance

import android.app.Application
import org.elvario.thealliance.component.AppComponent
import org.elvario.thealliance.component.DaggerAppComponent
import org.elvario.thealliance.component.MainSubcomponent

/**
 * The manifest's application: holds the app's one AppComponent and its one MainSubcomponent (each
 * built subcomponent opens its own database, so only one is built).
 */
class ApplicationSubClass : Application() {

    private val appComponent: AppComponent = DaggerAppComponent.create()

    val mainSubcomponent: MainSubcomponent by lazy {
        appComponent.getMainSubcomponentBuilder().withContext(this)
    }

    fun appComponent(): AppComponent = appComponent
}
