package app.activity.coroutines;

import com.obbelix.linkscreenapp.activity.MainActivity;

// Launches a coroutine in the scope of the activity's view model.
public final class ViewModelStarter implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        MainActivityViewModel viewModel = activity.mainActivityViewModel;
        // With no view model set, the run ends in an exception; throw null raises a
        // NullPointerException.
        if (viewModel == null) {
            m.n.c.g_2.j("mainActivityViewModel");
            throw null;
        }
        d.d.a.a.a.I(viewModel.scope, null, null, new DisableEditModeCoroutine(viewModel, null), 3, null);
    }

    public ViewModelStarter(MainActivity activity) {
        this.activity = activity;
    }
}
