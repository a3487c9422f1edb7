/*
 * Starts MainActivity on a fresh database and checks the edit-mode and password tables with raw
 * SQL, where flags come back as "0" and "1" strings. The first test seeds an edit-mode row before
 * startup and expects startup to switch that row off instead of adding a second one. The second
 * test opens the edit-mode menu, gives a wrong password, checks that the error dialog's button
 * reads Retry, then gives the right password and expects edit mode on.
 */
package app.activity.coroutines

import android.app.AlertDialog
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.obbelix.linkscreenapp.Kit
import com.obbelix.linkscreenapp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Branches of the edit-mode jobs and the password prompt that no screen test reaches. */
@RunWith(RobolectricTestRunner::class)
class EditModeJobsTest {
    private val editMode = "SELECT edit_mode FROM edit_mode_table"
    private val passwords = "SELECT settings_password FROM settings_password_table"

    @Before @After
    fun freshDatabase() = Kit.reset()

    /**
     * Always the newest dialog, so after Retry it is the new prompt rather than the error dialog.
     */
    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    private fun answer(password: String) {
        dialog().findViewById<EditText>(R.id.dialog_password_edittext).setText(password)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Running the main looper lets the listener's posted work, and any dialog it opens, happen
        // before the caller looks.
        Kit.idle()
    }

    @Test
    fun firstStartTurnsAnExistingEditModeOffInsteadOfAddingOne() {
        Kit.exec("INSERT INTO edit_mode_table (edit_mode) VALUES (1)")
        Kit.start()
        Kit.await("default password stored and the one edit mode row off") {
            // Exactly one row of each is expected, which shows that no second edit-mode row was
            // inserted.
            Kit.rows(passwords) == listOf(listOf("link1234")) && Kit.rows(editMode) == listOf(listOf("0"))
        }
    }

    @Test
    fun retryAfterAWrongPasswordAsksAgainAndTheRightOneStillRunsTheAction() {
        val a = Kit.start().get()
        val host = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The menu item can be clicked only once the panels fragment has built its options menu,
        // so the wait includes hasOptionsMenu.
        Kit.await("panels settled with edit mode off") {
            Kit.rows(passwords).size == 1 && Kit.rows(editMode) == listOf(listOf("0")) &&
                host.childFragmentManager.primaryNavigationFragment?.hasOptionsMenu() == true
        }
        shadowOf(a).clickMenuItem(R.id.action_edit_mode)
        answer("wrong")
        // The wrong answer replaces the prompt with a dialog whose positive button is Retry.
        assertEquals("Retry", dialog().getButton(AlertDialog.BUTTON_POSITIVE).text)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Kit.idle()
        answer("link1234")
        Kit.await("edit mode on") { Kit.rows(editMode) == listOf(listOf("1")) }
    }
}
