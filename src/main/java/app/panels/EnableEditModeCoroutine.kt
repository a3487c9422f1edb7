/*
 * Does the same as the disable path but sets the value to true: it reads the stored EditMode entry
 * on the IO dispatcher, then passes it to updateEditMode.
 */
package app.panels

import app.data.EditMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EnableEditModeCoroutine(
    private val viewModel: PanelsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        // Load the stored edit-mode entry off the main thread
        val savedPanel = withContext(Dispatchers.IO) {
           (GetEditModeCoroutine(viewModel, null) as suspend CoroutineScope.() -> EditMode?).invoke(this)
        }

        // A null result leaves edit mode as stored, and updateEditMode runs outside the IO block.
        if (savedPanel != null) {
            savedPanel.value = true
            viewModel.updateEditMode(savedPanel)
        }
    }
}
