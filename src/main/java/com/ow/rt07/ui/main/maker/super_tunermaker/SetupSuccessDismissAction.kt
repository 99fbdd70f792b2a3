/*
 * Dismisses the fragment's dialog property, the same step as SaveSuccessDismissAction.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

class SetupSuccessDismissAction(
    private val fragment: SuperTuneMakerFragment,
) {
    suspend operator fun invoke() {
        fragment.dialog.dismiss()
    }
}
