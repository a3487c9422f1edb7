package app.activity.coroutines

import com.obbelix.linkscreenapp.Kit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Branches of the main activity's edit-mode jobs that no screen test reaches. */
@RunWith(RobolectricTestRunner::class)
class EditModeJobsTest {
    private val editMode = "SELECT edit_mode FROM edit_mode_table"
    private val passwords = "SELECT settings_password FROM settings_password_table"

    @Before @After
    fun freshDatabase() = Kit.reset()

    @Test
    fun firstStartTurnsAnExistingEditModeOffInsteadOfAddingOne() {
        Kit.exec("INSERT INTO edit_mode_table (edit_mode) VALUES (1)")
        Kit.start()
        Kit.await("default password stored and the one edit mode row off") {
            Kit.rows(passwords) == listOf(listOf("link1234")) && Kit.rows(editMode) == listOf(listOf("0"))
        }
    }

    @Test
    fun editModeTimeoutStarterTurnsEditModeOff() {
        val a = Kit.start().get()
        Kit.await("first start settled") { Kit.rows(passwords).size == 1 && Kit.rows(editMode) == listOf(listOf("0")) }
        Kit.exec("UPDATE edit_mode_table SET edit_mode = 1")
        repeat(5) { Kit.idle(); Thread.sleep(20) }
        assertEquals(listOf(listOf("1")), Kit.rows(editMode))
        ViewModelStarter(a).run()
        Kit.await("edit mode off") { Kit.rows(editMode) == listOf(listOf("0")) }
    }
}
