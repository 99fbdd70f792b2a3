package com.ow.rt07.utils.base

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.ow.rt07.ui.main.iap.SubActivity

/**
 * Fragments set up their views, then bind their observers, once the view exists.
 */
abstract class BaseFragment : Fragment() {
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setUpView()
		bind()
	}

	open fun setUpView() {}

	open fun bind() {}

	/** Called on every fragment of the nav host after a purchase ("reloadIAP"). */
	open fun reloadIAP() {}

	open fun showIap() {
		startActivity(Intent(requireContext(), SubActivity::class.java))
		Animatoo.animateZoom(requireContext())
	}
}
