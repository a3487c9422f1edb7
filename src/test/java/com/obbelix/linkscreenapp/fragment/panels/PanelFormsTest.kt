/*
 * Drives the add and edit panel forms through real views: it types into fields, clicks radios,
 * checkboxes and buttons, then checks panel_table with raw SQL and the panel list on screen.
 * openAdd starts MainActivity and navigates to the empty add form. openEdit first inserts panel 7,
 * then navigates with directions carrying the same values. The tests cover the missing-field
 * messages, the single-default rule, update, delete after confirmation, and preview without
 * saving.
 */
package com.obbelix.linkscreenapp.fragment.panels

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import app.panels.EditPanelDirections
import com.obbelix.linkscreenapp.Kit
import com.obbelix.linkscreenapp.R
import com.obbelix.linkscreenapp.activity.MainActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PanelFormsTest {
    private val stored = listOf("Boiler", "https://host/ord", "admin", "pw", "Niagara 4", "1", "0", "0", "1")

    @Before @After
    fun freshDatabase() = Kit.reset()

    /**
     * panelId comes last so take(9) can drop it and drop(1) plus "7" can rebuild a whole row.
     */
    private fun panels() = Kit.rows("SELECT panel_name, panel_url, panel_username, panel_password, panel_connection_type, " +
        "use_keypad, view_in_dekstop_mode, force_responsive, enable_zoom, panelId FROM panel_table")

    private fun defaults() = Kit.rows("SELECT panel_name FROM panel_table WHERE default_view = 1").map { it[0] }

    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()
    private fun MainActivity.shows(text: String) = text in Kit.texts(window.decorView)

    private fun openAdd() = Kit.start().get().also { Kit.nav(it).navigate(R.id.action_nav_panels_to_addPanelFragment); Kit.idle() }

    private fun openEdit() = Kit.start().get().also {
        // The sixth value is the default flag, 0 here to match the false passed as panelDefault in
        // the directions below.
        Kit.exec("INSERT INTO panel_table VALUES (7, 'Boiler', 'https://host/ord', 'admin', 'pw', 0, 'Niagara 4', 1, 0, 0, 1)")
        Kit.nav(it).navigate(EditPanelDirections("Boiler", "https://host/ord", "admin", "pw", false, 7L, "Niagara 4", true, false, false, true, null))
        Kit.idle()
    }

    @Test
    fun addSavesThePanelAndTheListShowsIt() {
        val a = openAdd()
        a.type(R.id.panel_name, "Boiler"); a.type(R.id.panel_url, "host/ord")
        a.click(R.id.radio_niagara_4)
        a.type(R.id.panel_username, "admin"); a.type(R.id.panel_password, "pw")
        a.click(R.id.use_keypad); a.click(R.id.enable_zoom)
        a.click(R.id.add_panel_button)
        Kit.await("saved and listed") {
            panels().size == 1 && a.findViewById<View?>(R.id.panel_list)?.let { "Boiler" in Kit.texts(it) } == true
        }
        // take(9) leaves out panelId, which the database assigned.
        assertEquals(stored, panels()[0].take(9))
    }

    @Test
    fun addReportsTheFirstMissingFieldAndSavesNothing() {
        val a = openAdd()
        a.click(R.id.add_panel_button)
        // awaitShown moves the clock so the snackbar can appear. The message ends with a space,
        // and the match is exact.
        Kit.awaitShown("name asked") { a.shows("Please enter panel name. ") }
        Kit.messagesGone()
        a.type(R.id.panel_name, "Boiler"); a.type(R.id.panel_url, "host")
        a.click(R.id.radio_niagara_4)
        // The username is filled but the password is not, so the next missing field reported is
        // the password.
        a.type(R.id.panel_username, "admin")
        a.click(R.id.add_panel_button)
        Kit.awaitShown("password asked") { a.shows("Please enter login password. ") }
        // A fixed pause, then the screen has stayed on the form and no row was written.
        repeat(5) { Kit.idle(); Thread.sleep(40) }
        assertTrue(Kit.screen(a) == R.id.addPanelFragment && panels().isEmpty())
    }

    @Test
    fun aSavedDefaultIsTheOnlyOneAndARefusedAddClearsNothing() {
        val a = openAdd()
        // A default panel already exists, so the first default saved must clear it.
        Kit.exec("INSERT INTO panel_table VALUES (7, 'Boiler', 'https://host/ord', 'admin', 'pw', 1, 'Niagara 4', 1, 0, 0, 1)")
        // Each of four rounds saves a new default; afterwards only that panel may be default, and
        // the form has returned to the list.
        for (n in 1..4) {
            a.type(R.id.panel_name, "D$n"); a.type(R.id.panel_url, "host")
            a.click(R.id.panel_default_view)
            a.click(R.id.add_panel_button)
            Kit.await("D$n saved") { panels().size == n + 1 && Kit.screen(a) == R.id.nav_panels }
            assertEquals(listOf("D$n"), defaults())
            Kit.nav(a).navigate(R.id.action_nav_panels_to_addPanelFragment); Kit.idle()
        }
        // The form opens empty this time, so checking default and saving stops at the name; D4
        // must stay the only default.
        a.click(R.id.panel_default_view)
        a.click(R.id.add_panel_button)
        Kit.awaitShown("name asked") { a.shows("Please enter panel name. ") }
        repeat(5) { Kit.idle(); Thread.sleep(40) }
        assertEquals(listOf("D4"), defaults())
    }

    @Test
    fun editOpensFilledAndUpdateSaves() {
        val a = openEdit()
        val password = a.findViewById<EditText>(R.id.panel_password)
        assertTrue(a.shows("Boiler") && password.text.toString() == "pw" && password.visibility == View.VISIBLE)
        // The edit form comes up with the radio and the checkbox checked to match the directions'
        // arguments.
        assertTrue(listOf(R.id.radio_niagara_4, R.id.use_keypad).all { a.findViewById<CompoundButton>(it).isChecked })
        a.type(R.id.panel_name, "Chiller")
        a.click(R.id.update_button)
        // Only the name changes; every other column and id 7 stay as they were.
        Kit.await("updated") { panels() == listOf(listOf("Chiller") + stored.drop(1) + "7") && Kit.screen(a) == R.id.nav_panels }
        // Each round clears every default, makes Pump the default with INSERT OR REPLACE, then
        // reopens Chiller and saves it as default, leaving Chiller as the only one.
        repeat(3) {
            Kit.exec("UPDATE panel_table SET default_view = 0")
            Kit.exec("INSERT OR REPLACE INTO panel_table VALUES (8, 'Pump', 'https://pump', '', '', 1, 'Manual Login', 0, 0, 0, 0)")
            Kit.nav(a).navigate(EditPanelDirections("Chiller", "https://host/ord", "admin", "pw", false, 7L, "Niagara 4", true, false, false, true, null))
            Kit.idle()
            a.click(R.id.panel_default_view)
            a.click(R.id.update_button)
            Kit.await("default saved") { Kit.screen(a) == R.id.nav_panels && "Chiller" in defaults() }
            assertEquals(listOf("Chiller"), defaults())
        }
    }

    @Test
    fun deleteAsksThenRemovesThePanel() {
        val a = openEdit()
        a.click(R.id.delete_button)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The confirm button removes the only row and returns to the list.
        Kit.await("deleted") { panels().isEmpty() && Kit.screen(a) == R.id.nav_panels }
    }

    @Test
    fun previewOpensTheWebViewWithTheUnsavedValues() {
        val a = openAdd()
        a.type(R.id.panel_name, "Boiler"); a.type(R.id.panel_url, "host/ord")
        a.click(R.id.preview_button)
        Kit.await("web view") { Kit.screen(a) == R.id.webViewFragment }
        assertEquals("https://host/ord", shadowOf(a.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertTrue(panels().isEmpty())
    }
}
