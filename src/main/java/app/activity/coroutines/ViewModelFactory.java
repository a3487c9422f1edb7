/*
 * Lets the lifecycle ViewModelProvider build MainActivityViewModel with a database and an
 * Application, which default no-argument creation cannot supply.
 */
package app.activity.coroutines;

import android.app.Application;

import app.data.AppDatabase;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Both fields are checked non-null in the constructor and handed to each new view model.
     */
    public final AppDatabase dataSource;
    public final Application application;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // Passes for MainActivityViewModel and for any of its supertypes, such as ViewModel; each call
        // builds a new instance.
        if (!modelClass.isAssignableFrom(MainActivityViewModel.class)) {
            // Any class that MainActivityViewModel cannot be assigned to, for example an unrelated
            // ViewModel subclass, ends up here.
            throw new IllegalArgumentException("Unknown ViewModel class");
        } else {
            MainActivityViewModel viewModel = new MainActivityViewModel(dataSource, application);
            // Unchecked cast; it holds because T is MainActivityViewModel or one of its
            // supertypes.
            return (T) viewModel;
        }
    }

    public ViewModelFactory(AppDatabase dataSource, Application application) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.dataSource = dataSource;
        this.application = application;
    }
}
