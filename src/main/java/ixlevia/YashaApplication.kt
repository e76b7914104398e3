/*
 * Holds the application-wide singletons as lazy properties, so each is created on first access by
 * whichever caller reaches it first. It also starts MMKV and Firebase when the process starts.
 */
package ixlevia

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import ang.util.MmkvManager
import app.network.api.ApiClient
import app.network.api.ApiService
import com.google.firebase.FirebaseApp
import dagger.hilt.internal.GeneratedComponentManager
import ixlevia.base.ConnectivityLiveData
import ixlevia.checker.workmanager.EventWorkFactory
import ixlevia.network.repositories.AuthRepository
import ixlevia.network.repositories.ConfigRepository
import ixlevia.storage.database.AppDatabase
import ixlevia.storage.sharedpreferences.PreferencesStore
import ixlevia.ui.homei.MainViewModel

/**
 * The application: builds the object graph once (each part on first use) and hands out its components
 * (generatedComponent) and its view-model factory.
 */
class YashaApplication : Application(), GeneratedComponentManager<Any>, Configuration.Provider {
    val preferences: PreferencesStore by lazy { PreferencesStore.getInstance(this) }
    val apiService: ApiService by lazy { ApiClient(this).apiService }
    val database: AppDatabase by lazy { AppDatabase.open(this, ConfigRepository.DATABASE_NAME) }
    /**
     * Pulls in database and authRepository; declaration order does not matter because every
     * dependency is itself lazy.
     */
    val configRepository: ConfigRepository by lazy { ConfigRepository.ConfigRepositoryImpl(this, database, authRepository) }
    val authRepository: AuthRepository by lazy { AuthRepository.AuthRepositoryImpl(apiService, this, preferences) }

    /** (a network is up, it is a VPN), as the ConnectivityManager reports while someone observes. */
    val connectivity: LiveData<Pair<Boolean, Boolean>> by lazy { ConnectivityLiveData(this) }
    /**
     * Built eagerly, but it only keeps a reference to the application and creates nothing until
     * asked.
     */
    val viewModelFactory = AppViewModelFactory(this)
    private val component by lazy { AppComponent(this) }

    override fun generatedComponent(): Any = component

    override val workManagerConfiguration: Configuration by lazy {
        // The worker factory gets a lambda reading configRepository, not the repository itself.
        Configuration.Builder().setWorkerFactory(EventWorkFactory { configRepository }).build()
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else in onCreate; instance() called earlier throws, since app is
        // lateinit.
        app = this
        MmkvManager.initialize(this)
        FirebaseApp.initializeApp(this)
    }

    companion object {
        private lateinit var app: YashaApplication

        /** The application context, for code that has none at hand. */
        fun instance(): YashaApplication = app

        var appKey: String = ""
        var notificationIcon: Bitmap? = null
        /**
         * Process-wide holder that starts with no value, so observers get nothing until something
         * sets it.
         */
        val viewModelState = MutableLiveData<MainViewModel.ConnectionState?>()
    }
}
