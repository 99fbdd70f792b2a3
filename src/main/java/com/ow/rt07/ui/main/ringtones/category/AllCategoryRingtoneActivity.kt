/*
 * Screen that shows all ringtone categories in a two-column grid, with a premium button and a
 * native ad banner. onCreate gets the view model, inflates the layout, then runs initAds,
 * setUpView and bind in that order. setUpView creates the adapter that bind's observer later
 * fills. isLoading is shared by bind and the swipe-refresh handler, so a refresh is ignored until
 * the current load has delivered. Tapping a cell opens DetailCategoryRingtoneActivity with the id
 * and name of the category at that index in the view model's list.
 */
package com.ow.rt07.ui.main.ringtones.category

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.lifecycle.ViewModelProvider
import com.ow.rt07.databinding.AllCategoryRingtoneFragmentBinding
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.base.BaseActivity
import com.ow.rt07.utils.singleClick
import com.google.android.gms.ads.nativead.NativeAd

class AllCategoryRingtoneActivity : BaseActivity() {

    private lateinit var binding : AllCategoryRingtoneFragmentBinding
    private lateinit var viewModel : AllCategoryRingtoneViewModel
    private lateinit var adapter: AdapterItemCategoryRingtone

    private var nativeAds : NativeAd? = null
    /**
     * Set to true in bind and cleared by the first emission from the observer. While it is true,
     * swipe-to-refresh does nothing.
     */
    private var isLoading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RTAlanytics.sendEventScreenTracking("ALL_CATEGORY_RINGTONE")

        viewModel = ViewModelProvider(this).get(AllCategoryRingtoneViewModel::class.java)

        binding = AllCategoryRingtoneFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setUpView must run before bind, because the observer writes into adapter, which is a
        // lateinit created in setUpView.
        initAds()
        setUpView()
        bind()
    }

    override fun onResume() {
        super.onResume()
        // The purchase state is checked again on every resume, so the premium button hides once a
        // purchase has been made, for example after showIap.
        if (AppPreferences.isPurchased()) {
            binding.btnIAP.visibility = View.GONE
        } else {
            binding.btnIAP.visibility = View.VISIBLE
        }

    }

    private fun setUpView() {
        binding.btnIAP.singleClick {
            RTAlanytics.allCategory_Premium_Clicked()
            showIap()
        }

        binding.btnBack.singleClick {
            finish()
        }

        binding.listView.layoutManager = GridLayoutManager(this,2)

        adapter = AdapterItemCategoryRingtone("all_category")
        adapter.listener = object: AdapterRecyclerViewInterface{
            override fun onItemClicked(index: Int) {
                gotoDetailCategory(index)
            }
        }

        binding.listView.adapter = adapter
        setUpRefresh()
        setAds()
    }


    private fun setUpRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            if (!isLoading) {
                // The list stays hidden until the observer runs again, and that same callback ends
                // the spinner.
                binding.listView.visibility = View.INVISIBLE
                viewModel.refresh()
            }
        }
    }

    private fun bind() {
        isLoading = true
        viewModel.getCategory()?.observe(this) {
            // A null emission still clears the loading state and shows the list, keeping whatever
            // content the adapter already had.
            if (it != null) {
                adapter.setContent(it)
            }
            binding.listView.visibility = View.VISIBLE
            binding.swipeRefresh.isRefreshing = false
            binding.loadingView.visibility = View.GONE

            isLoading = false
        }
    }

    private fun gotoDetailCategory(index: Int) {
        // The index comes from the adapter. It is checked against the view model's list, and a tap
        // outside that list is ignored.
        if (index >= 0) {
            if (index < viewModel.listCategory().size) {
                val categoryModel = viewModel.listCategory()[index]
                val i = Intent(this, DetailCategoryRingtoneActivity::class.java)
                i.putExtra("id", categoryModel.id)
                i.putExtra("name", categoryModel.name)
                startActivity(i)
            }
        }
    }

    /**
     * Each asset view is registered with nativeView only when the ad supplies that asset. A
     * missing body, headline or rating becomes INVISIBLE and keeps its space, while a missing icon
     * collapses its card with GONE.
     */
    private fun addAds() {
        if (nativeAds != null) {
            if (nativeAds?.body != null) {
                binding.bannerView.nativeView.bodyView = binding.bannerView.body
                binding.bannerView.body.text = nativeAds?.body
            } else {
                binding.bannerView.body.visibility = View.INVISIBLE
            }

            if (nativeAds?.headline != null) {
                binding.bannerView.lbName.text = nativeAds?.headline
                binding.bannerView.nativeView.headlineView = binding.bannerView.headline
            } else {
                binding.bannerView.lbName.visibility = View.INVISIBLE
            }

            if (nativeAds?.icon != null) {
                binding.bannerView.nativeView.iconView = binding.bannerView.icon
                binding.bannerView.icon.setImageDrawable(nativeAds?.icon!!.drawable)
            } else {
                binding.bannerView.cardIcon.visibility = View.GONE
            }

            if (nativeAds?.callToAction != null) {
                binding.bannerView.nativeView.callToActionView = binding.bannerView.nativeView
                binding.bannerView.nativeView.callToActionView = binding.bannerView.btnInstall
                binding.bannerView.cta.text = nativeAds?.callToAction
            }

            if (nativeAds?.starRating != null) {
                binding.bannerView.nativeView.starRatingView = binding.bannerView.ratingBar
                binding.bannerView.ratingBar.rating = nativeAds?.starRating!!.toFloat()
            } else {
                binding.bannerView.ratingBar.visibility = View.INVISIBLE
            }

            // The ad is attached after the asset views are registered, so the registered views are
            // in place when it is set.
            binding.bannerView.nativeView.setNativeAd(nativeAds)
        }
    }

    private fun setAds() {
        if (AppPreferences.isPurchased()) {
            binding.bannerView.root.visibility = View.GONE
        } else {
            // The ad is requested only for users who have not purchased and when the remote flag
            // is exactly 1. The banner becomes visible only when the callback delivers a non-null
            // ad, and addAds does nothing for null.
            if (RTRemoteConfig.tools.nativeads_allcategoryringtone_bottom == 1) {
                val ads = getAdsManager()
                ads?.showNative(this) { nativeAd ->
                    nativeAds = nativeAd
                    addAds()
                    if (nativeAd != null) {
                        binding.bannerView.root.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
