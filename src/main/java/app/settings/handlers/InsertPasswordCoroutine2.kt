package app.settings.handlers

import app.data.EditMode
import app.data.SettingsPassword
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

suspend fun insertPasswordCoroutine2(viewModel: SettingsViewModel, password: String) {
    val editMode = viewModel.fetchEditMode()
    // Edit mode ends off either way: an existing entry is updated, otherwise a new one is
    // inserted.
    if (editMode != null) {
        editMode.value = false
        viewModel.updateEditMode(editMode)
    } else {
        var newEditMode = Ref.ObjectRef<EditMode?>()
        val editModeEntry = EditMode()
        newEditMode.element = editModeEntry
        editModeEntry.value = false
        withContext(Dispatchers.IO) {
            insertEditModeCoroutine(viewModel, newEditMode)
        }
    }
    // The password is stored only after edit mode is settled.
    val newPassword = SettingsPassword()
    newPassword.setPassword(password)
    withContext(Dispatchers.IO) {
        insertPasswordCoroutine(viewModel, newPassword)
    }
}
