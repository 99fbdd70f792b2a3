/*
 * Lets the user fill two audio slots and then opens the mix maker with both of them. A pick button
 * marks its slot in selectedFromFile1 and selectedFromFile2, checks storage permission and opens
 * ChooseAudioActivity. FileUtil then turns the returned URI into a Ringtone, which is written to
 * the marked slot and its labels. The tune maker button navigates only when both slots are filled
 * and clears them afterwards. For users who have not purchased, leaving by system back or the back
 * button may show a full-screen ad first.
 */
package com.ow.rt07.ui.main.maker.mix_maker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.ow.rt07.MainActivity
import com.ow.rt07.R
import com.ow.rt07.databinding.MixFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.maker.choosefile.ChooseAudioActivity
import com.ow.rt07.utils.FileUtil
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.ads.AdmobObject
import com.ow.rt07.utils.ads.AdsFullInterface
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.minute
import com.ow.rt07.utils.safeNavigate
import com.ow.rt07.utils.singleClick

private const val LOG_TAG = "MixFragment"
private const val REQ_CODE_STORAGE_PERMISSIONS = 2

class MixFragment : BaseFragment() {

    /**
     * Set in onCreateView; setUpView and the activity result callback both read it.
     */
    lateinit var binding: MixFragmentBinding

    private lateinit var viewModel: MixViewModel

    /**
     * Chosen files for the two slots; null until a pick completes and reset to null after
     * navigating to the mix maker.
     */
    private var ringtone1: Ringtone? = null
    private var ringtone2: Ringtone? = null

    /**
     * These say which slot the next picked file fills. A pick button sets exactly one of them to
     * true, and the result callback matches only the one-true cases. With both false, as before
     * any pick, a returned file is dropped.
     */
    private var selectedFromFile1 = false
    private var selectedFromFile2 = false

    var back: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("MIX_MATCH")
        // Enabled from creation, so this callback handles the press itself instead of letting the
        // activity go back.
        back = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Purchased users leave at once with no ad.
                if (AppPreferences.isPurchased) {
                    findNavController().popBackStack()
                } else {
                    // When the host is not a BaseActivity, or its adsManager is null, the press is
                    // taken and the screen stays.
                    if (activity != null && activity is BaseActivity) {
                        // A null AdmobObject.adsFull skips showFull and pops at once.
                        if (AdmobObject.adsFull != null) {
                            (activity as BaseActivity).adsManager?.showFull(
                                requireActivity(),
                                RTRemoteConfig.tools.full_mixandmatch_start,
                                RTRemoteConfig.tools.full_mixandmatch_loop,
                                "full_mixandmatch_start",
                                object : AdsFullInterface {
                                    // Closing the ad leaves the screen: showFull ends every
                                    // path, shown or not, in adsClosed.
                                    override fun adsClosed() {
                                        findNavController().popBackStack()
                                    }

                                    override fun adsShowed() {
                                        super.adsShowed()
                                    }
                                })
                        } else {
                            findNavController().popBackStack()
                        }
                    }
                }
            }
        }
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // this screen is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, back!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.d(LOG_TAG, "On Create View !")
        (activity as MainActivity).hideBottomNavigation()
        viewModel = ViewModelProvider(this)[MixViewModel::class.java]
        binding = MixFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setUpView() {
        super.setUpView()
        // Same outcome as the system back callback, with an analytics event first and the adsFull
        // null check written the other way round.
        binding.btnBack.singleClick {
            RTAlanytics.chooseFileMixAndMatchBackClicked()
            if (AppPreferences.isPurchased) {
                findNavController().popBackStack()
            } else {
                if (activity != null && activity is BaseActivity) {
                    if (AdmobObject.adsFull == null) {
                        findNavController().popBackStack()
                    } else {
                        (activity as BaseActivity).adsManager?.showFull(
                            requireActivity(),
                            RTRemoteConfig.tools.full_mixandmatch_start,
                            RTRemoteConfig.tools.full_mixandmatch_loop,
                            "full_mixandmatch_start",
                            object : AdsFullInterface {
                                override fun adsClosed() {
                                    findNavController().popBackStack()
                                }

                                override fun adsShowed() {
                                    super.adsShowed()
                                }
                            })
                    }
                }
            }
        }

        binding.btnTunnerMaker.singleClick {
            RTAlanytics.chooseFileMixAndMatchTuneMakerClicked()
            // Local copies let Kotlin smart-cast the mutable properties to non-null for the
            // navigation call.
            val ringtone1 = ringtone1
            val ringtone2 = ringtone2

            if (ringtone1 != null && ringtone2 != null) {
                Log.d(LOG_TAG, "Go To Tune Maker !")
                // The m4r string of each ringtone goes in as uri1 and uri2 of the action.
                findNavController().safeNavigate(
                    MixFragmentDirections.actionToSuperMixMaker(
                        ringtone1 = ringtone1,
                        ringtone2 = ringtone2,
                        ringtone1.m4r,
                        ringtone2.m4r
                    )
                )
                // Clearing the slots means a later tap shakes both buttons until new files are
                // picked.
                this@MixFragment.ringtone1 = null
                this@MixFragment.ringtone2 = null
            } else if (ringtone1 == null || ringtone2 == null) {
                // Each empty slot's button shakes on its own, so with both slots empty both
                // buttons shake.
                if (ringtone1 == null) {
                    YoYo.with(Techniques.Shake)
                        .playOn(binding.btnButton1)
                }
                if (ringtone2 == null) {
                    YoYo.with(Techniques.Shake)
                        .playOn(binding.btnButton2)
                }
            }
        }

        // The slot flags are set before the permission check because the activity result arrives
        // later and reads them to choose the slot.
        binding.btnPickFile1.singleClick {
            Log.d(LOG_TAG, "Picker File 1 !")
            selectedFromFile1 = true
            selectedFromFile2 = false
            RTAlanytics.chooseFileMixAndMatchPickFile1Clicked()
            checkStoragePermission()
        }

        binding.btnPickFile2.singleClick {
            Log.d(LOG_TAG, "Picker File 2 !")
            selectedFromFile1 = false
            selectedFromFile2 = true
            RTAlanytics.chooseFileMixAndMatchPickFile2Clicked()
            checkStoragePermission()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Removes the back callback when the fragment leaves its activity.
     */
    override fun onDetach() {
        back?.remove()
        super.onDetach()
    }

    override fun onStop() {
        super.onStop()
        Log.d(LOG_TAG, "On Stop !")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(LOG_TAG, "On Destroy !")
    }
    /**
     * Launchers are property initializers because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val permissionResultCallback =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions: Map<String, Boolean> ->
            // One granted storage permission is enough, as in checkStoragePermission.
            if (permissions.values.any { it }) {
                launchSelectAudio()
            } else {
                // If neither permission is granted, only a toast appears and the picker does not
                // open.
                Toast.makeText(requireContext(), getString(R.string.permission_error), Toast.LENGTH_SHORT).show()
            }
        }
    /**
     * Only a RESULT_OK result with a non-null intent and data URI goes on; cancellation or empty
     * data leaves both slots unchanged.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val audioUri: Uri? = data.data
                if (audioUri != null) {
                    // launchWhenResumed holds the conversion until the fragment is resumed, so the
                    // binding views it writes exist.
                    lifecycleScope.launchWhenResumed {
                        FileUtil.convertIntentDataToRingtoneFile(
                            requireContext(),
                            requireActivity(),
                            audioUri
                        ) { ringtone ->
                            when {
                                selectedFromFile1 && !selectedFromFile2 -> {
                                    ringtone1 = ringtone
                                    binding.txtFileName1.text = ringtone1?.title
                                    // duration must be non-null or the !! throws; it is divided by
                                    // 1000 before minute(), so 95000 gives 95.
                                    binding.txtDurationFile1.text = (ringtone1?.duration!! / 1000).minute()
                                }

                                !selectedFromFile1 && selectedFromFile2 -> {
                                    ringtone2 = ringtone
                                    binding.txtFileName2.text = ringtone2?.title
                                    binding.txtDurationFile2.text = (ringtone2?.duration!! / 1000).minute()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts the audio chooser through resultLauncher, so the pick lands in that callback, and
     * plays a slide-left transition.
     */
    private fun launchSelectAudio() {
        val intent = Intent(requireContext(), ChooseAudioActivity::class.java)
        resultLauncher.launch(intent)
        Animatoo.animateSlideLeft(requireContext())
    }

    private fun checkStoragePermission() {
        // Read and write storage are checked separately, and each one not granted goes on the
        // list.
        val readExternalStorage = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
        val writeExternalStorage = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // Permissions are only requested when both are missing
        if (listPermissionsNeeded.size == 2) {
            permissionResultCallback.launch(listPermissionsNeeded.toTypedArray())
        } else {
            // With one of the two granted, for example read granted and write denied, the list
            // holds one entry and the picker opens without asking.
            launchSelectAudio()
        }
    }
}
