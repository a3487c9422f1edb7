package app.activity.coroutines;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

// Always answers false; the supplied function is never invoked.
public final class AlwaysFalseCallback implements AppBarConfiguration.OnNavigateUpListener {
    /**
     * The argument is dropped, not stored, so nothing here can call it.
     */
    public AlwaysFalseCallback(Function0 onBackPressed) {
    }

    @Override
    public final boolean onNavigateUp() {
        Boolean result = Boolean.FALSE;
        return result;
    }
}
