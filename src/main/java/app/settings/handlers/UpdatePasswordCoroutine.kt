package app.settings.handlers

import app.data.SettingsPassword
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updatePasswordCoroutine(viewModel: SettingsViewModel, password: SettingsPassword){
    val mode = viewModel.fetchEditMode()
    // Edit mode, when an entry exists, is switched off before the password changes.
    mode?.value = false
    mode?.let { viewModel.updateEditMode(it) }
    withContext(Dispatchers.IO) {
        updatePasswordCoroutine2(viewModel, password)
    }
}
