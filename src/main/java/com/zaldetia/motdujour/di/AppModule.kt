/*
 * Supplies app-wide singletons to Dagger: the local database, the general shared preferences,
 * analytics, the DataStore-backed Settings, a SetupManager built from those Settings, and
 * WorkManager. Each provider takes the application context and is scoped @Singleton, so it runs
 * once per component. SetupManager receives Settings from provideSettings, so both share one
 * Settings instance.
 */
package com.zaldetia.motdujour.di

import android.content.Context
import android.content.SharedPreferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.work.WorkManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.zaldetia.motdujour.R
import com.zaldetia.motdujour.database.LocalDatabase
import com.zaldetia.motdujour.ext.Settings
import com.zaldetia.motdujour.manager.SetupManager

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): LocalDatabase {
        return LocalDatabase.getDatabase(context)
    }

    @Provides
    @Singleton
    fun providePreferences(@ApplicationContext context: Context): SharedPreferences {
        // The preferences file name is read from a string resource, and MODE_PRIVATE keeps the
        // file to this app.
        return context.getSharedPreferences(context.getString(R.string.prefs_general), Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideAnalytics(@ApplicationContext context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    @Provides
    @Singleton
    fun provideSettings(@ApplicationContext context: Context): Settings {
        return Settings(context.settingsDatastore)
    }

    @Provides
    @Singleton
    fun provideSetupManager(@ApplicationContext context: Context, settings: Settings): SetupManager {
        return SetupManager(settings)
    }

    @Provides
    @Singleton
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager {
        return WorkManager.getInstance(context)
    }

    /**
     * The delegate creates the DataStore for the file "application_settings" on first access and
     * returns that same instance on later reads through it.
     */
    private val Context.settingsDatastore: DataStore<Preferences> by preferencesDataStore(name = "application_settings")
}
