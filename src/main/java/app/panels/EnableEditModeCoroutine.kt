package app.panels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EnableEditModeCoroutine(
    private val viewModel: PanelsViewModel
) {
    suspend operator fun invoke() {
        // Load the stored edit-mode entry off the main thread
        val savedPanel = withContext(Dispatchers.IO) {
           GetEditModeCoroutine(viewModel).invoke()
        }

        // With no stored entry, nothing is written and edit mode stays unchanged.
        if (savedPanel != null) {
            // The loaded entry is changed in place, then written back.
            savedPanel.value = true
            viewModel.updateEditMode(savedPanel)
        }
    }
}
