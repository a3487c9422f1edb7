/*
 * Holds helpers shared by the screen tests: starting MainActivity, reading the current nav
 * destination, running the main looper, polling with a timeout, querying the database with raw SQL
 * and collecting on-screen texts. db reaches the same KioskDatabase singleton the app uses, so
 * rows and exec see and change what the screens show. Tests call reset before and after each case
 * so the database and pending snackbars do not carry over.
 */
package com.obbelix.linkscreenapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.obbelix.linkscreenapp.activity.MainActivity
import com.obbelix.linkscreenapp.database.KioskDatabase
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Steps the screen tests share. */
object Kit {
    /**
     * setup runs create, start, postCreate, resume and visible, so the activity is on screen when
     * it returns.
     */
    fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    fun nav(a: MainActivity) =
        (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    fun screen(a: MainActivity) = nav(a).currentDestination?.id

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun await(what: String, done: () -> Boolean) {
        // Up to 750 rounds of idling and then sleeping 20 ms, about 15 seconds. Idling comes
        // first, so the check sees main-looper work that has already run.
        repeat(750) { idle(); if (done()) return; Thread.sleep(20) }
        fail("timed out waiting for: $what")
    }

    /** Waits as [await] does while the main looper's clock moves on, so a message still leaving makes way for the next. */
    fun awaitShown(what: String, done: () -> Boolean) =
        await(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /**
     * Moves the clock past two long snackbars (2.75 s each) and their exits, so none is left on screen.
     * Material holds a snackbar that queues behind another only weakly, and a GC then loses it;
     * after this the next message shows at once. [reset] runs it too, as a test's last one would
     * otherwise stay current into the next test, whose looper no longer has its timeout.
     */
    fun messagesGone() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))

    private fun db() = KioskDatabase.getDatabase(RuntimeEnvironment.getApplication()).openHelper.writableDatabase

    /**
     * Every column is read as a string, so integers compare as "0" or "1" and SQL NULL as null.
     * Rows keep the cursor's order.
     */
    fun rows(sql: String): List<List<String?>> = db().query(sql).use { c ->
        List(c.count) { c.moveToPosition(it); List(c.columnCount) { i -> c.getString(i) } }
    }

    fun exec(sql: String) = db().execSQL(sql)

    fun reset() {
        messagesGone()
        // The instance is closed before being nulled, so the next db call or app start builds a
        // new instance instead of reusing the old one.
        KioskDatabase.instance?.close()
        KioskDatabase.instance = null
    }

    /**
     * Collects texts depth-first: a TextView's own text, then each child of a ViewGroup in order,
     * while any other view adds nothing.
     */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
