/*
 * Clears the default flag by running ClearDefaultViewPanelsCoroutine on the IO dispatcher, without
 * inserting or marking any panel. The scope passed to invoke is ignored.
 */
package app.panels.addpanel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDefaultViewCoroutine(
    private val viewModel: AddPanelViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            (ClearDefaultViewPanelsCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
}
