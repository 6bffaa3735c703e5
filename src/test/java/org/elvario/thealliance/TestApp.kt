package org.elvario.thealliance

import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.squareup.picasso.PicassoProvider
import org.elvario.thealliance._abstractsAndInterfaces.MyAppDatabase
import org.elvario.thealliance.primeActivity.MainNavHostActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.ApiStandIn

/** The host's part of a start, shared by the tests and the launcher. */
object TestApp {
    /** Starts the API stand-in on a loopback port and points the app's base URLs at it. */
    @JvmStatic
    fun startServer(): ApiStandIn =
        ApiStandIn.start().also { System.setProperty("alliance.api.url", it.url()) }

    /** Starts the manifest's providers, as the system does, then the launcher activity. */
    @JvmStatic
    fun launch(): ActivityController<MainNavHostActivity> {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        return Robolectric.buildActivity(MainNavHostActivity::class.java).setup().also { settle() }
    }

    /** An empty in-memory copy of the app's database, which the test's own thread may query. */
    @JvmStatic
    fun memoryDatabase(): MyAppDatabase =
        Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MyAppDatabase::class.java)
            .allowMainThreadQueries().build()

    /** Runs the main looper for about a second while background work (network, database) goes on. */
    @JvmStatic
    fun settle() {
        waitFor(20) { false }
    }

    /** Runs the main looper until [done] holds, at most [rounds] times 50 ms; returns whether it held. */
    @JvmStatic
    @JvmOverloads
    fun waitFor(rounds: Int = 100, done: () -> Boolean): Boolean {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }
}
