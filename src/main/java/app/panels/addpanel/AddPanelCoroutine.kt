/*
 * Builds a WebviewPanel from the constructor arguments and stores it through the add-panel view
 * model. When isDefault is true, ClearDefaultViewPanelsCoroutine is called before
 * InsertPanelCoroutine, inside the same IO block. The caller resumes only after that block
 * returns.
 */
package app.panels.addpanel

import app.data.WebviewPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddPanelCoroutine(
    private val viewModel: AddPanelViewModel,
    private val label: String,
    private val subtitle: String,
    private val url: String,
    private val iconName: String,
    private val isDefault: Boolean,
    private val type: String,
    private val isVisible: Boolean,
    private val isEnabled: Boolean,
    private val isLocked: Boolean,
    private val isPinned: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * The passed scope is ignored, so both entry points run the same body.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        // 1. Prepare the Entity
        val panel = WebviewPanel().apply {
            // Fields are filled by position, not by matching names: subtitle goes into url, url
            // goes into username, and iconName goes into password.
            this.name = label
            this.url = subtitle
            this.username = this@AddPanelCoroutine.url
            this.password = iconName
            this.defaultView = isDefault
            this.connectionType = type
            // The flags also land in differently named fields: isVisible in useKeypad, isEnabled
            // in viewInDesktopMode, isLocked in forceResponsive, and isPinned in enableZoom.
            this.useKeypad = isVisible
            this.viewInDesktopMode = isEnabled
            this.forceResponsive = isLocked
            this.enableZoom = isPinned
        }

        // 2. Insert it off the main thread
        withContext(Dispatchers.IO) {
            // A new default first clears the others, in the same step as the insert
            if (isDefault) (ClearDefaultViewPanelsCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            (InsertPanelCoroutine(viewModel, panel, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }
}
