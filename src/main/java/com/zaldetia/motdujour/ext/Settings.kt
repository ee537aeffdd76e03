/*
 * Stores three settings in a Preferences DataStore: whether daily notifications are on, their time
 * of day, and the ML model downloaded flag. Each is read as a Flow mapped from the store's data,
 * so collectors get a new value after every edit. The suspend save methods write through edit, and
 * missing keys fall back to defaults only when read.
 */
package com.zaldetia.motdujour.ext

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class Settings(private val dataStore: DataStore<Preferences>) {
    companion object {
        val DAILY_NOTIFICATIONS_ENABLED =
            booleanPreferencesKey("daily_notifications_enabled")
        val DAILY_NOTIFICATION_HOUR = intPreferencesKey("daily_notification_hour")
        val DAILY_NOTIFICATION_MINUTE = intPreferencesKey("daily_notification_minute")

        val ML_MODEL_DOWNLOADED = booleanPreferencesKey("ml_model_downloaded")
    }

    /**
     * Defaults to true, so notifications count as enabled until the user turns them off.
     */
    val dailyNotificationsEnabled: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[DAILY_NOTIFICATIONS_ENABLED] ?: true
    }

    /**
     * With nothing stored this emits 10 to 0, that is 10:00; stored values are not range-checked
     * here.
     */
    val dailyNotificationTime: Flow<Pair<Int, Int>> = dataStore.data.map { preferences ->
        val hour = preferences[DAILY_NOTIFICATION_HOUR] ?: 10
        val minute = preferences[DAILY_NOTIFICATION_MINUTE] ?: 0
        hour to minute
    }

    val mlModelDownloaded: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[ML_MODEL_DOWNLOADED] ?: false
    }

    suspend fun saveNotificationsEnabled(enabled: Boolean) {
        dataStore.edit { preferences ->
            preferences[DAILY_NOTIFICATIONS_ENABLED] = enabled
        }
    }

    suspend fun saveNotificationTime(hour: Int, minute: Int) {
        // Both keys change in one edit, so readers never pair a new hour with an old minute.
        dataStore.edit { preferences ->
            preferences[DAILY_NOTIFICATION_HOUR] = hour
            preferences[DAILY_NOTIFICATION_MINUTE] = minute
        }
    }

    suspend fun saveModelDownloaded(downloaded: Boolean) {
        dataStore.edit { preferences ->
            preferences[ML_MODEL_DOWNLOADED] = downloaded
        }
    }
}
