/*
 * Runs process-wide start-up work: analytics and ad-revenue SDKs, the image loader, the database,
 * preferences, push messaging and the app-open manager. It also raises the stored open count and
 * publishes itself through the companion object for code that needs an application context.
 */
package com.ow.rt07

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.attribution.AppsFlyerRequestListener
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.onesignal.OneSignal
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.utils.ads.AppOpenManager
import io.realm.Realm

private const val LOG_TAG = "RingtonesApplication"

class RingtonesApplication : MultiDexApplication(), LifecycleObserver {

  override fun attachBaseContext(base: Context?) {
    super.attachBaseContext(base)
    // Installs secondary dex files when the base context is attached, before onCreate runs.
    MultiDex.install(this)
  }

  private var isLoaded = false
  private var appOpenManager: AppOpenManager? = null

  override fun onCreate() {
    super.onCreate()
    Log.e(LOG_TAG, "onCreate")

    // AppsFlyer
    AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this)
    AppsFlyerLib.getInstance()
        .start(this, "YOUR_APPSFLYER_DEV_KEY", object : AppsFlyerRequestListener {
          override fun onSuccess() {
            Log.d(LOG_TAG, "Launch sent successfully")
          }

          override fun onError(errorCode: Int, errorDesc: String) {
            Log.d(LOG_TAG, "Launch failed to be sent:\n" + "Error code: " + errorCode + "\n"
                + "Error description: " + errorDesc)
          }
        })


    val builder = AppsFlyerAdRevenue.Builder(this)
    AppsFlyerAdRevenue.initialize(builder.build())

    val loader = ImageLoader.getInstance()
    loader.init(ImageLoaderConfiguration.createDefault(this))

    appInstance = this
    // Initialize Realm
    Realm.init(this)

    // Preferences are initialised before numberOpenApp is read and increased on the next line.
    AppPreferences.init(this)

    // isLoaded becomes true only at the end of onCreate, so the count rises by one here.
    if (!isLoaded) AppPreferences.numberOpenApp += 1

    OneSignal.initWithContext(this)
    OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
    appOpenManager = AppOpenManager(this)
    isLoaded = true

  }

  companion object {
    lateinit var appInstance: RingtonesApplication
        private set

    /**
     * Reads appInstance on first access and caches the result; touching this before onCreate sets
     * appInstance throws, because that property is lateinit.
     */
    val appContext: Context by lazy {
      appInstance.applicationContext
    }
  }
}
