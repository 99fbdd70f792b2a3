/*
 * Typed wrappers over findViewById for a view or an activity; the type argument T fixes the result
 * type, so callers need no cast.
 */
package com.ow.rt07.utils

import android.app.Activity
import android.view.View

object ViewUtils {
    inline fun <reified T : View> find(view: View, id: Int): T{
        return view.findViewById(id)
    }
    inline fun <reified T : View> find(activity: Activity, id: Int): T{
        return activity.findViewById(id)
    }
}
