package app.panels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePanelCoroutine2(
    private val viewModel: PanelsViewModel,
    private val panelId: Long
) {
    suspend operator fun invoke() {
        // Runs the deletion on the IO dispatcher; the caller suspends until it finishes.
        withContext(Dispatchers.IO) {
            DeletePanelCoroutine(viewModel, panelId).invoke()
        }
    }
}
