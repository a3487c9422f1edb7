package app.editpanel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePanelJob(
    private val viewModel: EditPanelViewModel,
    private val panelId: Long,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends the caller until the delete finishes on the IO dispatcher.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        withContext(Dispatchers.IO, DeletePanelCoroutine(viewModel, panelId, null) as suspend CoroutineScope.() -> Unit)
    }

}
