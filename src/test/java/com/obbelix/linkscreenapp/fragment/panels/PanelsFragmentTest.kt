/*
 * Drives the panels list screen through MainActivity under Robolectric and checks rows,
 * default-panel auto-open, the password-gated edit mode, delete and open. Each test first seeds
 * panels, the password row and edit mode off through the Room DAO on a worker thread, and marks
 * both start-up preferences as already handled. It then starts the activity and waits for the
 * fragment to observe that state. Helpers re-read the current fragment, list and rows on every
 * call, so they follow whatever the nav host shows at that moment. Kit.reset runs before and after
 * every test.
 */
package com.obbelix.linkscreenapp.fragment.panels

import android.app.AlertDialog
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import app.data.AppDaoImpl
import app.data.EditMode
import app.data.SettingsPassword
import app.data.WebviewPanel
import app.panels.PanelsAdapter
import app.panels.PanelsViewModel
import com.obbelix.linkscreenapp.Kit
import com.obbelix.linkscreenapp.R
import com.obbelix.linkscreenapp.activity.MainActivity
import com.obbelix.linkscreenapp.database.KioskDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import kotlin.concurrent.thread

/** Panels screen (jobs 10-15), reached the way the app starts: MainActivity opens on it. */
@RunWith(RobolectricTestRunner::class)
class PanelsFragmentTest {
    private lateinit var activity: MainActivity

    @Before @After
    fun freshDatabase() = Kit.reset()

    /**
     * Runs the block on a separate thread and joins it, so database work stays off the main looper
     * that Robolectric drives, while the caller still gets the result synchronously.
     */
    private fun <T> db(block: (AppDaoImpl) -> T): T {
        var result: T? = null
        thread { result = block(KioskDatabase.getDatabase(RuntimeEnvironment.getApplication()).panelDao() as AppDaoImpl) }.join()
        // The cast succeeds when T is nullable and the block returned null, as storedEditMode can.
        @Suppress("UNCHECKED_CAST") return result as T
    }

    private fun panel(id: Long, name: String, default: Boolean = false) =
        WebviewPanel(id, name, "http://$name.local", "user", "pw", default, "Basic Auth", false, false, false, false)

    private fun waitFor(what: String, condition: () -> Boolean) = Kit.awaitShown(what, condition)

    /** A later start: password and edit mode (off) stored, enabled just now, so no start-up write races the test's. */
    private fun start(vararg panels: WebviewPanel) {
        db { dao ->
            panels.forEach { dao.insertionAdapterOfWebviewPanel.insert(it) }
            // Panels go in before the activity starts, so the first list the fragment observes
            // already holds them.
            dao.insertPassword(SettingsPassword(1, "link1234")); dao.insertEditMode(EditMode(1, false))
        }
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so both flags are in place before Kit.start launches the
        // activity.
        app.getSharedPreferences("DefaultPassword", 0).edit().putBoolean("isFlag", true).commit()
        app.getSharedPreferences("EditMode", 0).edit().putLong("editModeTime", System.currentTimeMillis()).commit()
        activity = Kit.start().get()
    }

    private val navController get() = Kit.nav(activity)
    /**
     * Resolves the primary fragment of the nav host on every access; it throws ClassCastException
     * if navigation has moved off the panels screen.
     */
    private val fragment get() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as PanelsFragment
    private val list get() = activity.findViewById<RecyclerView>(R.id.panel_list)
    /**
     * Only rows that are laid out have a view holder; for any other position the cast throws
     * rather than returning null.
     */
    private fun row(position: Int) = (list.findViewHolderForAdapterPosition(position) as PanelsAdapter.PanelViewHolder).binding
    private fun snackbarText() = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    private fun storedEditMode() = db { it.getEditMode()?.value }

    /** Started and settled: rows laid out and the stored edit mode (off) observed, so the menu shows. */
    private fun startSettled(vararg panels: WebviewPanel) {
        start(*panels)
        val model = ViewModelProvider(fragment).get(PanelsViewModel::class.java)
        // With no panels, childCount is already 0, so the password and options-menu checks are
        // what make this wait meaningful.
        waitFor("rows, password and edit mode") { list.childCount == panels.size && model.password.value != null && fragment.hasOptionsMenu() }
    }

    private fun enterPassword(password: String) {
        // The edit-mode action opens a password dialog; the test types into it, confirms it, then
        // idles so the fragment's response runs.
        shadowOf(activity).clickMenuItem(R.id.action_edit_mode)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.dialog_password_edittext).setText(password)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Kit.idle()
    }

    @Test
    fun storedPanelsShowAsRowsOfThree() {
        startSettled(panel(1, "lobby"), panel(2, "boiler"))
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("lobby", "boiler"), (0..1).map { row(it).title.text.toString() })
        // A holder created directly has no item bound, so executing its pending bindings must
        // leave the title empty rather than fail.
        val early = list.adapter!!.onCreateViewHolder(list, 0) as PanelsAdapter.PanelViewHolder
        early.binding.executePendingBindings()
        assertEquals("", early.binding.title.text.toString())
    }

    @Test
    fun defaultPanelOpensOnceByItself() {
        // Uses start, not startSettled, because the default panel navigates away before the list
        // can settle.
        start(panel(1, "home", default = true))
        waitFor("web view") { navController.currentDestination?.id == R.id.webViewFragment }
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals("http://home.local", args.getString("panelUrl"))
        assertTrue(args.getBoolean("isLoadedAtStart"))
        // Popping back must land on the list and stay there, which shows the default panel opens
        // only once.
        navController.popBackStack()
        waitFor("panels list") { list != null && list.childCount == 1 }
        assertEquals(R.id.nav_panels, navController.currentDestination?.id)
    }

    @Test
    fun editModeActionWithRightPasswordTurnsItOnForFiveMinutes() {
        startSettled()
        enterPassword("link1234")
        waitFor("edit mode on and said") { storedEditMode() == true && snackbarText()?.startsWith("Edit mode enabled.") == true }
        // Advances the main looper clock five minutes, so the timer started on enabling fires and
        // stores edit mode off again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        waitFor("edit mode off after 5 minutes") { storedEditMode() == false }
    }

    @Test
    fun editModeActionWithWrongPasswordShowsErrorDialog() {
        startSettled()
        enterPassword("wrong")
        val error = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("The password you have entered is incorrect. Please try again!", shadowOf(error).message)
        assertEquals("Retry", error.getButton(AlertDialog.BUTTON_POSITIVE).text)
        // A wrong password leaves the stored edit mode unchanged at its seeded false.
        assertEquals(false, storedEditMode())
    }

    @Test
    fun editWithEditModeOffShowsMessage() {
        startSettled(panel(1, "lobby"))
        row(0).editButton.performClick()
        waitFor("snackbar") { snackbarText() != null }
        // The expected text is compared exactly, including its trailing space.
        assertEquals("Edit mode needs to be enabled to edit or delete the panel. ", snackbarText())
        assertEquals(R.id.nav_panels, navController.currentDestination?.id)
    }

    @Test
    fun deleteYesRemovesThePanel() {
        startSettled(panel(1, "lobby"), panel(2, "boiler"))
        enterPassword("link1234")
        // Enabling edit mode hides the options menu, so waiting on both conditions ensures the
        // fragment has applied the change before the delete button is pressed.
        waitFor("edit mode on") { storedEditMode() == true && !fragment.hasOptionsMenu() }
        row(0).deleteButton.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("one row left") { list.childCount == 1 }
        assertEquals("boiler", row(0).title.text.toString())
        // Queries the table directly and builds a list sized by the cursor count, so a leftover
        // row would show up as an extra id.
        assertEquals(listOf(2L), db { dao -> dao.roomDatabase.query("SELECT panelId FROM panel_table", null).use { c -> List(c.count) { c.moveToNext(); c.getLong(0) } } })
    }

    @Test
    fun openShowsThePanelInTheWebView() {
        startSettled(panel(7, "lobby"))
        // The options button opens the panel; the arguments carry panel 7's URL and connection
        // type, with isLoadedAtStart false.
        row(0).optionsButton.performClick()
        waitFor("web view") { navController.currentDestination?.id == R.id.webViewFragment }
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals("http://lobby.local", args.getString("panelUrl"))
        assertEquals("Basic Auth", args.getString("connectionType"))
        assertEquals(false, args.getBoolean("isLoadedAtStart"))
    }
}
