/*
 * An empty ViewModel base that the app's view models can extend.
 */
package com.ow.rt07.utils.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
