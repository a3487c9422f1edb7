package app.editpanel

import app.data.WebviewPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdatePanelJob(
    private val viewModel: EditPanelViewModel,
    private val panel: WebviewPanel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs the update on the IO dispatcher and returns only once it completes.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        withContext(Dispatchers.IO, UpdatePanelCoroutine(viewModel, panel, null) as suspend CoroutineScope.() -> Unit)
    }
}
