// Stand-in for ShadowLayout (com.gigamole.library, not served here): a plain FrameLayout holding the
// content; no shadow is drawn.
package com.gigamole.library

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
