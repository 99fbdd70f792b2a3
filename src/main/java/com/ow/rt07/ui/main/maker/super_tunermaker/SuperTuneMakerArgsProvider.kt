/*
 * Supplies the fragment's argument bundle on demand as a Bundle-returning function, throwing
 * IllegalStateException when no arguments were set.
 */
package com.ow.rt07.ui.main.maker.super_tunermaker

import android.os.Bundle
import androidx.fragment.app.Fragment

class SuperTuneMakerArgsProvider(private val fragment: Fragment) :
    () -> Bundle {

    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments");
    }
}
