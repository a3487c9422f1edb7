/*
 * Reads and writes the settings password, the edit-mode row and panels. getPassword is observable
 * and refreshes after table changes, while the other calls are blocking and must run off the main
 * thread.
 */
package app.data;

import androidx.lifecycle.LiveData;

// The DAO that KioskDatabase.panelDao() returns; AppDaoImpl implements it.
public interface AppDatabase {
    LiveData<SettingsPassword> getPassword();

    EditMode getEditMode();

    void insertEditMode(EditMode editMode);

    void updateEditMode(EditMode editMode);

    void insertPassword(SettingsPassword password);

    void deletePanel(long panelId);

    void resetDefaultViews();
}
