package app.panels.addpanel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDefaultViewCoroutine(
    private val viewModel: AddPanelViewModel
) {
    suspend operator fun invoke() {
        // Only the clear step runs here on IO; no panel is marked default.
        withContext(Dispatchers.IO) {
            ClearDefaultViewPanelsCoroutine(viewModel).invoke()
        }
    }
}
