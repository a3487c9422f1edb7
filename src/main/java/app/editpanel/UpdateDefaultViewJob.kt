package app.editpanel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDefaultViewJob(
    private val viewModel: EditPanelViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Clears default-view panels on the IO dispatcher, suspending until done.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        withContext(Dispatchers.IO, ClearDefaultViewPanelsCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
    }
}
