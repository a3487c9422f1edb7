package app.activity.coroutines

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisableEditModeJob(
    private val manager: MainActivityViewModel
) {
    suspend fun invoke() {

        val editMode = withContext(Dispatchers.IO, MainActivityViewModel.EditModeFetcher(manager))

        Log.d("EDITMODE", "VIEW MODEL ACTIVITY FUNCTION EXECUTION")

        // With no stored edit mode row, nothing is updated.
        if (editMode != null) {
            editMode.value = false
            manager.updateEditMode(editMode)
        }
    }
}
