package app.editpanel

import app.data.WebviewPanel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdatePanelJob(
    private val viewModel: EditPanelViewModel,
    private val panel: WebviewPanel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Runs the update on the IO dispatcher and returns only once it completes.
     * A default panel first clears the other defaults in the same step.
     */
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            if (panel.defaultView) (ClearDefaultViewPanelsCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            (UpdatePanelCoroutine(viewModel, panel, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
}
