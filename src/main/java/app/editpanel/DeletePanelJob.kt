package app.editpanel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePanelJob(
    private val viewModel: EditPanelViewModel,
    private val panelId: Long,
) {

    /**
     * Suspends the caller until the delete finishes on the IO dispatcher.
     */
    suspend fun invoke() {
        withContext(Dispatchers.IO, DeletePanelCoroutine(viewModel, panelId))
    }

}
