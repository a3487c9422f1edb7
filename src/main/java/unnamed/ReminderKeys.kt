/*
 * Keeps the restart schedule in SharedPreferences as Long values keyed by each constant's name.
 * preferences must be assigned before any get or set.
 */
package unnamed

import android.content.SharedPreferences

/**
 * The restart schedule: DATE is the next restart in epoch milliseconds, INTERVAL its repeat period
 * in milliseconds; either may be null (not stored).
 */
object ReminderKeys {
    lateinit var preferences: SharedPreferences

    enum class Key {
        DATE,
        INTERVAL;

        /**
         * contains is checked first because getLong alone cannot tell a stored 0 from a missing
         * key: a stored 0 returns 0, while a missing key returns null.
         */
        fun get(): Long? = if (preferences.contains(name)) preferences.getLong(name, 0L) else null

        fun set(value: Long?) {
            if (value == null) {
                preferences.edit().remove(name).apply()
            } else {
                preferences.edit().putLong(name, value).apply()
            }
        }
    }
}
