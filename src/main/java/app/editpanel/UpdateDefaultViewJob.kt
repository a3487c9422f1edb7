package app.editpanel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDefaultViewJob(
    private val viewModel: EditPanelViewModel,
) {

    /**
     * Clears default-view panels on the IO dispatcher, suspending until done.
     */
    suspend fun invoke() {
        withContext(Dispatchers.IO, ClearDefaultViewPanelsCoroutine(viewModel))
    }
}
