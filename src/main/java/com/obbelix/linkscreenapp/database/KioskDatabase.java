package com.obbelix.linkscreenapp.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.AppDatabase;

public abstract class KioskDatabase extends RoomDatabase {

    public static volatile KioskDatabase instance;

    public abstract AppDatabase panelDao();

        public static KioskDatabase getDatabase(Context context) {

            KioskDatabase database;
            // Locking on the class means concurrent first calls build one database; the
            // volatile instance makes it visible to later callers.
            synchronized (KioskDatabase.class) {
                database = KioskDatabase.instance;
                if (database == null) {
                    // The application context is kept instead of the caller's context, so the
                    // singleton does not hold a short-lived one.
                    Context applicationContext = context.getApplicationContext();
                    RoomDatabase.Builder<KioskDatabase> builder = Room.databaseBuilder(applicationContext, KioskDatabase.class, "kiosk_database");
                    builder.fallbackToDestructiveMigration();
                    database = builder.build();
                    KioskDatabase.instance = database;
                }
            }

            return database;
        }

}
