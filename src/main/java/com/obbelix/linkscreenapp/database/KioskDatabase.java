/*
 * Room database for the panel data, reached through panelDao. getDatabase hands every caller one
 * shared instance. The companion builds that instance lazily under its own lock, and builds it
 * from the application context, so the database is not tied to the lifetime of the context passed
 * in.
 */
package com.obbelix.linkscreenapp.database;

import android.content.Context;

import app.data.AppDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class KioskDatabase extends RoomDatabase {

    public static volatile KioskDatabase instance;

    public static final KioskDatabase.Companion companion = new KioskDatabase.Companion();

    public abstract AppDatabase panelDao();

    public static KioskDatabase getDatabase(Context context) {
        return companion.getDatabase(context);
    }

    public static final class Companion {

        public final KioskDatabase getDatabase(Context context) {

            KioskDatabase database;
            synchronized (this) {
                database = KioskDatabase.instance;
                if (database == null) {
                    Context applicationContext = context.getApplicationContext();
                    RoomDatabase.Builder<KioskDatabase> builder = Room.databaseBuilder(applicationContext, KioskDatabase.class, "kiosk_database");
                    // When the stored schema version has no migration, Room drops and recreates
                    // the tables instead of failing, so the stored rows are lost.
                    builder.fallbackToDestructiveMigration();
                    database = builder.build();
                    KioskDatabase.instance = database;
                }
            }

            return database;
        }

        private Companion() {
        }

    }

}
