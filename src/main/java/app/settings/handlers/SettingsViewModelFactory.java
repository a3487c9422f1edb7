/*
 * Factory that gives the view model provider a new SettingsViewModel built from the stored
 * database and application.
 */
package app.settings.handlers;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.data.AppDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModelFactory implements ViewModelProvider.Factory
{

    public final Application application;
    public final AppDatabase database;


    public SettingsViewModelFactory(final AppDatabase dataSource, final Application application)
    {

        this.database = dataSource;
        this.application = application;
    }

    public <T extends ViewModel> T create(final Class<T> modelClass)
    {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        // isAssignableFrom accepts SettingsViewModel or any of its supertypes, so asking for
        // ViewModel.class also yields a new SettingsViewModel; any unrelated class throws.
        if (!modelClass.isAssignableFrom(SettingsViewModel.class))
        {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        else
        {
            return (T)(new SettingsViewModel(this.database, this.application));
        }
    }
}
