/*
 * Non-cancelable dialog fragment that shows a Lottie animation with a status text. showLoading and
 * showOnlySuccess show the dialog only when it is not already added. They then wait 200 ms so the
 * asynchronous show can create the views before the animation is set. showSuccess switches an open
 * dialog to the success animation and dismisses it 1600 ms later. The view fields are filled in
 * onViewCreated, and every update goes through null-safe calls, so updates made before the view
 * exists do nothing.
 */
package com.ow.rt07.utils.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.ow.rt07.R
import com.ow.rt07.databinding.LoadingLayoutBinding

class LoadingDialog  : DialogFragment() {
    companion object { fun newInstance(): LoadingDialog = LoadingDialog()}
    private var _binding: LoadingLayoutBinding? = null
    private val binding get() = _binding!!
    private var viewLottie:LottieAnimationView?=null
    private var txtDescription:TextView?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the style in onCreate, before the dialog is built, which setStyle requires.
        setStyle(STYLE_NO_TITLE, R.style.MyDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  LayoutInflater.from(context).inflate(R.layout.loading_layout, container)
        // Back press and outside touches cannot dismiss the dialog, so only its callers' own
        // dismiss calls close it.
        dialog?.setCancelable(false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLottie = view.findViewById(R.id.viewLottie)
        txtDescription = view.findViewById(R.id.txtDescription)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun showLoading(fragmenManager: FragmentManager) {
        // The isAdded check keeps a second call from showing the same fragment twice.
        if(!isAdded){
            show(fragmenManager, "")
            // show commits a transaction that runs later, so updating the views at once could hit
            // null fields and silently skip the animation.
            Handler(Looper.getMainLooper()).postDelayed({
                viewLottie?.setAnimation(R.raw.loading)
                viewLottie?.playAnimation()
                txtDescription?.text = "Progressing..."
            },200)
        }
    }

    fun showSuccess(){
        viewLottie?.setAnimation(R.raw.success)
        viewLottie?.playAnimation()
        txtDescription?.text = "Success"

        Handler(Looper.getMainLooper()).postDelayed({
            // launchWhenResumed holds the dismiss until the fragment is resumed, so a host that is
            // paused at 1600 ms closes the dialog only on its return.
            lifecycleScope.launchWhenResumed{ dismissAllowingStateLoss()}
        },1600)
    }

    fun showOnlySuccess(fragmenManager: FragmentManager,complete: () -> Unit) {
        if(!isAdded){
            show(fragmenManager, "")
            Handler(Looper.getMainLooper()).postDelayed({
                viewLottie?.setAnimation(R.raw.success)
                viewLottie?.playAnimation()
                txtDescription?.text = "Success"
            },200)

            // Both delays start together, so the success animation plays for about 1400 ms (1600 −
            // 200) before the callback runs.
            Handler(Looper.getMainLooper()).postDelayed({
                lifecycleScope.launchWhenResumed{
                    // The callback runs before the dismiss, while the dialog is still on screen.
                    complete()
                    dismissAllowingStateLoss()
                }
            },1600)
        }
    }
}
