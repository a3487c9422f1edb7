/*
 * Turns edit mode off and then saves the given password. If an edit-mode row exists, it is updated
 * through the view model; if not, a new row is inserted on the IO dispatcher. After that, a
 * SettingsPassword row is built and inserted on IO. Both withContext calls suspend until their
 * block ends, so the password insert comes after the edit-mode branch.
 */
package app.activity.coroutines

import android.util.Log
import app.data.EditMode
import app.data.SettingsPassword
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertPasswordJob(
    private val manager: MainActivityViewModel,
    private val password: String
) {
        suspend fun invoke() {

            // Check to see if the edit mode row exists in the database
            val editMode = manager.getEditMode()

            if (editMode != null) {
                // If it does, update it.
                editMode.value = false
                manager.updateEditMode(editMode)

            } else {
                // If not, insert it.
                val editModeRef = Ref.ObjectRef<EditMode>()
                editModeRef.element = EditMode()
                editModeRef.element.value = false
                withContext(Dispatchers.IO, EditModeInsertCoroutine(manager, editModeRef, null) as suspend CoroutineScope.() -> Unit)
            }

            // This logs the value read before any insert, so after an insert it prints null.
            Log.d("EDITMODE","[ACTIVITY] Edit mode is: ${editMode}")

            // Save password to db
            var passwordRow = SettingsPassword()
            passwordRow.setPassword(password)
            withContext(Dispatchers.IO, PasswordInsertCoroutine(manager, passwordRow, null) as suspend CoroutineScope.() -> Unit)
        }


}
