// Stand-in for Fetch2 (com.tonyodev.fetch2, not served here): settings of a Fetch instance.
package com.tonyodev.fetch2

import android.content.Context

class FetchConfiguration private constructor(val appContext: Context) {

    class Builder(context: Context) {
        private val appContext: Context = context.applicationContext ?: context

        fun build(): FetchConfiguration = FetchConfiguration(appContext)
    }
}
