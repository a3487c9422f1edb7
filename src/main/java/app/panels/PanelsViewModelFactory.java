package app.panels;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.AppDatabase;

/**
 * Setup factory to pass database and application while initializing viewModel.
 */
public final class PanelsViewModelFactory implements ViewModelProvider.Factory {
    public final AppDatabase dataSource;
    public final Application application;

    //got database source and application for DB and resource calls..
    public PanelsViewModelFactory(AppDatabase dataSource, Application application) {
        this.dataSource = dataSource;
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes of PanelsViewModel, and each call builds a new
        // view model.
        if (modelClass.isAssignableFrom(PanelsViewModel.class)) {
            return (T) (new PanelsViewModel(this.dataSource, this.application));
        }
        // Any other requested class is rejected rather than built.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
