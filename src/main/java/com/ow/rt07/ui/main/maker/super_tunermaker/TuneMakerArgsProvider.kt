/*
 * Returns the given fragment's arguments each time it is invoked, throwing IllegalStateException
 * if the fragment has no bundle.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import android.os.Bundle
import androidx.fragment.app.Fragment

class TuneMakerArgsProvider(private val fragment: Fragment) :
    () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments");
    }
}
