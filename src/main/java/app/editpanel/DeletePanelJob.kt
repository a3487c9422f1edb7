/*
 * Runs DeletePanelCoroutine for the given panel id on the IO dispatcher and suspends until it
 * returns. The continuation constructor argument is accepted but never stored.
 */
package app.editpanel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePanelJob(
    private val viewModel: EditPanelViewModel,
    private val panelId: Long,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        withContext(Dispatchers.IO, DeletePanelCoroutine(viewModel, panelId, null) as suspend CoroutineScope.() -> Unit)
    }

}
