/*
 * Builds EditPanelViewModel instances for the view model provider from the database and
 * application passed in at construction.
 */
package app.editpanel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.AppDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class EditPanelViewModelFactory implements ViewModelProvider.Factory {
    public final AppDatabase dataSource;
    public final Application application;

    public EditPanelViewModelFactory(AppDatabase dataSource, Application application) {
        Intrinsics.checkParameterIsNotNull(dataSource, "dataSource");
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.dataSource = dataSource;
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // isAssignableFrom means a request for EditPanelViewModel or any of its supertypes, such
        // as ViewModel, gets a new EditPanelViewModel; any other class throws.
        if (modelClass.isAssignableFrom(EditPanelViewModel.class)) {
            // Each call constructs a new instance; keeping one per owner is left to the provider.
            return (T) new EditPanelViewModel(this.dataSource, this.application);
        }
        throw new IllegalArgumentException("Unkown ViewModel Class");
    }
}
