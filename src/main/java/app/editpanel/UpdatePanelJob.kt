package app.editpanel

import app.data.WebviewPanel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdatePanelJob(
    private val viewModel: EditPanelViewModel,
    private val panel: WebviewPanel,
) {

    /**
     * Runs the update on the IO dispatcher and returns only once it completes.
     */
    suspend fun invoke() {
        withContext(Dispatchers.IO, UpdatePanelCoroutine(viewModel, panel))
    }
}
