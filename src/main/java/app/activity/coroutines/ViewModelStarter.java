/*
 * Runnable that takes the activity's view model when run and launches a DisableEditModeJob built
 * from it in that view model's scope.
 */
package app.activity.coroutines;

import com.obbelix.linkscreenapp.activity.MainActivity;

import app.utils.shared.helpers.CoroutineUtilsKt;
import kotlin.jvm.internal.Intrinsics;

// Launches a coroutine in the scope of the activity's view model.
public final class ViewModelStarter implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivityViewModel viewModel = activity.mainActivityViewModel;
        // A null field means the lateinit property was never set, and the call throws
        // UninitializedPropertyAccessException naming it.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainActivityViewModel");
            throw null;
        }
        CoroutineUtilsKt.launch(viewModel.scope, null, null, new DisableEditModeJob(viewModel), 3, null);
    }

    public ViewModelStarter(MainActivity activity) {
        this.activity = activity;
    }
}
