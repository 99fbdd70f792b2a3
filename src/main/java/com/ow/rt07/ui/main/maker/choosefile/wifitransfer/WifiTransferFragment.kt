/*
 * Shows the Wi-Fi transfer screen with the bottom navigation hidden and offers two ways out, both
 * of which pop the navigation back stack. The fragment keeps a ViewModel and a view binding.
 * onCreateView fills the binding and setUpView reads it, so setUpView needs onCreateView to have
 * run first.
 */
package com.ow.rt07.ui.main.maker.choosefile.wifitransfer

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.ow.rt07.MainActivity
import com.ow.rt07.databinding.WifiTransferFragmentBinding
import com.ow.rt07.utils.singleClick
import com.ow.rt07.utils.base.BaseFragment

class WifiTransferFragment : BaseFragment() {

    private lateinit var viewModel: WifiTransferViewModel
    private lateinit var binding: WifiTransferFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The host must be MainActivity, or the cast below throws.
        Log.d("Wifi Transfer Fragment", "On Create View !")
        // Hide the bottom navigation when this Fragment is active.
        (activity as MainActivity).hideBottomNavigation()
        viewModel =
            ViewModelProvider(this).get(WifiTransferViewModel::class.java)
        binding = WifiTransferFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setUpView() {
        super.setUpView()
        binding.btnBack.singleClick() {
            findNavController().popBackStack()
        }
       // Done does the same as back: it saves nothing and only pops the screen.
       binding.btnDone.singleClick() {
            findNavController().popBackStack()

        }
    }

    override fun bind() {
        super.bind()
    }


}
