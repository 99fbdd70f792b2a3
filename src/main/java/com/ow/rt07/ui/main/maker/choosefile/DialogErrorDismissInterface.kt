/*
 * Callback the error dialog calls after either of its buttons dismisses it.
 */
package com.ow.rt07.ui.main.maker.choosefile

interface DialogErrorDismissInterface {
    fun onDismiss()
}
