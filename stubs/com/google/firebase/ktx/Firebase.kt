// Stand-in for Firebase's Kotlin entry point (firebase-common-ktx): the object the Firebase
// extensions hang on. Firebase reads the application context the way its init provider would.
package com.google.firebase.ktx

import android.content.Context

object Firebase {
    internal fun applicationContext(): Context =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
