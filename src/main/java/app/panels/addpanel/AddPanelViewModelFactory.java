package app.panels.addpanel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.AppDatabase;

/**
 * Factory class used for sending Context to viewModel
 */
public final class AddPanelViewModelFactory implements ViewModelProvider.Factory {
    public final AppDatabase dataSource;
    public final Application application;

    /**
     * This is the factory used to communicate with view model
     */
    public AddPanelViewModelFactory(AppDatabase dataSource, Application application) {
        super();
        this.dataSource = dataSource;
        this.application = application;
    }

    /**
     * With this, create the view model to communicate with.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes of AddPanelViewModel, and each call builds a
        // new view model with the stored database and application.
        if (modelClass.isAssignableFrom(AddPanelViewModel.class)) {
            return (T) (new AddPanelViewModel(this.dataSource, this.application));
        } else {
            // Any other requested class is rejected rather than built.
            throw new IllegalArgumentException("Unkown ViewModel Class");
        }
    }

}
