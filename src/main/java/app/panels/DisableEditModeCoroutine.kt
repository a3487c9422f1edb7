/*
 * Turns edit mode off by reading the stored EditMode entry on the IO dispatcher, setting its value
 * to false and handing it to the view model's updateEditMode. Calling it with a scope ignores that
 * scope and runs the same steps.
 */
package app.panels

import android.util.Log
import app.data.EditMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisableEditModeCoroutine(
    private val viewModel: PanelsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        // Load the stored edit-mode entry off the main thread
        val savedPanel = withContext(Dispatchers.IO) {
            (GetEditModeCoroutine(viewModel, null) as suspend CoroutineScope.() -> EditMode?).invoke(this)
        }

        // When no entry is found, nothing is updated or logged, and no entry is created.
        if (savedPanel != null) {
            savedPanel.value = false
            // This runs back on the caller's dispatcher, because withContext has already returned.
            viewModel.updateEditMode(savedPanel)
            Log.d("EDITMODE", "VIEW MODEL FUNCTION EXECUTION")
        }
    }

}
