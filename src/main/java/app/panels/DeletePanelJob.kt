/*
 * Wraps panel deletion so it can be passed wherever a suspend (CoroutineScope) -> Unit block is
 * expected, such as launch. It can also be called directly, and either way the work runs on the IO
 * dispatcher.
 */
package app.panels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeletePanelJob(
    private val viewModel: PanelsViewModel,
    private val panelId: Long
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope handed in is unused; withContext builds its own scope under the caller's job, so
     * cancelling the caller also cancels the delete.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        // Runs the deletion on the IO dispatcher; the caller suspends until it finishes.
        withContext(Dispatchers.IO) {
            (DeletePanelCoroutine(viewModel, panelId, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
}
