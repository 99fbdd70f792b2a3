// Stand-in for CustomTabsLauncher (com.droibit.android.customtabs.launcher) — hands the URL to
// androidx.browser's CustomTabsIntent.
package com.droibit.android.customtabs.launcher

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

object CustomTabsLauncher {
    /** Opens uri with the intent; throws ActivityNotFoundException when nothing can open it. */
    @JvmStatic
    fun launch(context: Context, customTabsIntent: CustomTabsIntent, uri: Uri) {
        customTabsIntent.launchUrl(context, uri)
    }
}
