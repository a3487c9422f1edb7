/*
 * Loads the edit-mode value on the IO dispatcher through EditModeFetcher. If it gets one, it sets
 * that value to false and passes it to the view model's updateEditMode.
 */
package app.activity.coroutines

import android.util.Log
import app.data.EditMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisableEditModeJob(
    private val manager: MainActivityViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend fun invoke() {

        val editMode = withContext(Dispatchers.IO, EditModeFetcher(manager, null) as suspend CoroutineScope.() -> EditMode?)

        Log.d("EDITMODE", "VIEW MODEL ACTIVITY FUNCTION EXECUTION")

        // On null nothing is written, so a missing row stays missing.
        if (editMode != null) {
            editMode.value = false
            manager.updateEditMode(editMode)
        }
    }
}
