package app.activity.coroutines;

import android.app.Application;

import app.data.AppDao;

import l.o.a0;
import l.o.y;

public final class ViewModelFactory implements a0 {
    public final AppDao dataSource;
    public final Application application;

    @Override
    public <T extends y> T a(Class<T> modelClass) {
        m.n.c.g_2.e(modelClass, "modelClass");
        // Passes for MainActivityViewModel and for any of its supertypes, such as y; each call
        // builds a new instance.
        if (!modelClass.isAssignableFrom(MainActivityViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        } else {
            MainActivityViewModel viewModel = new MainActivityViewModel(dataSource, application);
            return (T) viewModel;
        }
    }

    public ViewModelFactory(AppDao dataSource, Application application) {
        m.n.c.g_2.e(dataSource, "dataSource");
        m.n.c.g_2.e(application, "application");
        this.dataSource = dataSource;
        this.application = application;
    }
}
