/*
 * Runs ClearDefaultViewPanelsCoroutine on the IO dispatcher and suspends until it finishes. The
 * scope passed to invoke(scope) is ignored, and the continuation argument is never kept.
 */
package app.editpanel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDefaultViewJob(
    private val viewModel: EditPanelViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        withContext(Dispatchers.IO, ClearDefaultViewPanelsCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
    }
}
