/*
 * Starts the app: once Hilt has injected its fields, it runs the setup manager, marks every ad
 * request as child-directed and starts the Mobile Ads SDK with the manifest's application id. It
 * also gives WorkManager a configuration whose worker factory comes from Hilt, so workers can
 * receive injected dependencies.
 */
package com.zaldetia.motdujour.application

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.zaldetia.motdujour.manager.SetupManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class MotDuJourApplication: Hilt_MotDuJourApplication(), Configuration.Provider {
	@Inject lateinit var setupManager: SetupManager
	@Inject lateinit var workerFactory: HiltWorkerFactory
	// AdMob application id declared in the manifest meta-data
	private val admobId: String by lazy {
		val ai: ApplicationInfo = packageManager.getApplicationInfo(
			packageName, PackageManager.GET_META_DATA,
		)
		val bundle = ai.metaData
		bundle.getString("com.google.android.gms.ads.APPLICATION_ID") ?: ""
	}

	override fun onCreate() {
		// Hilt fills the injected fields inside super.onCreate(), so setupManager must not be used
		// before this call.
		super.onCreate()
		setupManager.setup(this)
		// The child-directed tag is set before initialize, so it already applies when the SDK
		// starts.
		val requestConfiguration = MobileAds.getRequestConfiguration()
			.toBuilder()
			.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
			.build()
		MobileAds.setRequestConfiguration(requestConfiguration)
		MobileAds.initialize(this, admobId)
	}

	override fun getWorkManagerConfiguration(): Configuration {
		return Configuration.Builder()
			.setWorkerFactory(workerFactory)
			.build()
	}

}
