/*
 * Shows one wallpaper on a detail page: the full image, its view count, its tags, a pro badge, a
 * favorite toggle, a download button and, at some positions, a native ad. The wallpaper, its
 * position and the tag-view flag come from newInstance fields, or from the fragment arguments when
 * the fragment has been recreated. setUpView wires the controls and starts the Glide load, whose
 * ready callback hides the loading view. onResume refreshes the pro badge and the ad slot each
 * time the page comes back. The ad itself is owned by the host DetailWallpaperActivity and is only
 * bound here.
 */
package com.ow.rt07.ui.main.wallpapers.wallpaper.detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import co.lujun.androidtagview.TagView
import com.blogspot.atifsoftwares.animatoolib.Animatoo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.metrics.Trace
import com.ow.rt07.R
import com.ow.rt07.databinding.FragmentDetailWallpaperItemBinding
import com.ow.rt07.db.DBManager
import com.ow.rt07.manager.AppPreferences
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.wallpaper.WallpaperObject
import com.ow.rt07.ui.main.wallpapers.ChooseWallpaperQualityFragment
import com.ow.rt07.ui.main.wallpapers.DownloadInterface
import com.ow.rt07.ui.main.wallpapers.wallpaper.tag.SearchTagWallpaperActivity
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.base.BaseFragment
import com.ow.rt07.utils.singleClick

class DetailWallpaperItemFragment : BaseFragment() {
    /**
     * Set to null in onDestroyView, so every view access goes through ?. and does nothing while no
     * view exists.
     */
    private var binding: FragmentDetailWallpaperItemBinding? = null
    /**
     * Index of this page among its siblings; showAds uses it to decide whether this page carries
     * an ad.
     */
    private var position = 0
    private var wallpaper: WallpaperObject? = null
    private var isShowTagView: Boolean = true
    private val dbManager = DBManager()

    companion object {
        fun newInstance(
            wall: WallpaperObject,
            isShowTagView: Boolean = true,
            position: Int
        ): DetailWallpaperItemFragment {
            // Values are stored both as fields and in the bundle: the fields serve the first
            // creation, and the bundle lets setUpView restore them when the system recreates the
            // fragment without calling newInstance.
            val fragment = DetailWallpaperItemFragment()
            val bundle = Bundle()
            bundle.putParcelable("wallpaper", wall)
            bundle.putBoolean("isShowTagView", isShowTagView)
            bundle.putInt("position", position)
            fragment.arguments = bundle
            fragment.wallpaper = wall
            fragment.isShowTagView = isShowTagView
            fragment.position = position
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held after the view is gone.
        binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDetailWallpaperItemBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        val wallpaper = wallpaper
        // Pro badge rule: a purchase hides it for every wallpaper, otherwise it shows only when
        // vip equals 1.
        if (wallpaper != null) {
            val isPurchased = AppPreferences.isPurchased()
            if (isPurchased) {
                binding?.icProWallpaper?.visibility = View.GONE
            } else {
                val isPro = wallpaper.vip == 1
                binding?.icProWallpaper?.visibility = if (isPro) View.VISIBLE else View.GONE
            }
        }

        // Runs on every resume, so the ad slot is shown or hidden again each time the page
        // returns.
        showAds()
    }

    override fun setUpView() {
        super.setUpView()
        var wallpaper = wallpaper

        // Restore state from the arguments when the fragment was recreated
        if (wallpaper == null) {
            wallpaper = arguments?.getParcelable("wallpaper")
            position = arguments?.getInt("position") ?: 0
            isShowTagView = arguments?.getBoolean("isShowTagView", true) ?: true
        }
        // Stays visible until Glide reports the image ready in showImage; if the load fails it is
        // never hidden.
        binding?.loadingView?.visibility = View.VISIBLE
        wallpaper?.let { wall ->
            binding?.tagView?.visibility = if (isShowTagView) View.VISIBLE else View.GONE
            binding?.txtViews?.text = "${wall.view} views"
            // Writes the restored value back so showImage, setUpTagsView and downloadAction, which
            // read the field, see it.
            this.wallpaper = wall
            setUpTagsView()
            showImage()
            binding?.btnDownloadWallpaper?.singleClick {
                this@DetailWallpaperItemFragment.downloadAction()
            }

            // Sets the initial icon from the stored favorite state.
            showButtonFavorite(dbManager.isWallpaperFavorite(wall.id))
            binding?.btnFavorite?.singleClick {
                // The state is read from the database at click time rather than cached, so the
                // toggle follows what is stored even after changes made elsewhere.
                if (dbManager.isWallpaperFavorite(wall.id)) {
                    RTAlanytics.wallpaper_Detail_UnFavorites_Clicked(wall.id, "wallpaper")

                    dbManager.unFavoriteWallpaper(wall.id)
                    binding?.btnFavorite?.setImageResource(R.drawable.ic_favorite_wallpaper)

                } else {
                    RTAlanytics.wallpaper_Detail_Favorites_Clicked(wall.id, "wallpaper")

                    dbManager.addWallpaperToFavorite(wall)
                    binding?.btnFavorite?.setImageResource(R.drawable.ic_favorite_fill)

                }
            }


            // Hides this page's ad and asks the host activity to load a new native ad.
            binding?.btnCloseAds?.singleClick {
                binding?.viewAds?.visibility = View.GONE
                (activity as DetailWallpaperActivity).reloadNativeAds()
            }
        }
    }

    override fun bind() {
        super.bind()
    }

    private fun setUpTagsView() {
        val typeface: Typeface? = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
        // Tags are split only on a comma followed by one space, so "sky, sea" becomes "#sky" and
        // "#sea", while "sky,sea" stays a single tag "#sky,sea"; a null tag gives an empty list.
        var tags: List<String> = wallpaper?.tag?.split(", ")?.map { "#$it" } ?: emptyList()

        binding?.tagView?.setTagTextColor(Color.WHITE)
        binding?.tagView?.setTagBackgroundColor(Color.TRANSPARENT)
        binding?.tagView?.setTagBorderColor(Color.TRANSPARENT)
        binding?.tagView?.setBackgroundColor(Color.TRANSPARENT)
        binding?.tagView?.setBorderColor(Color.TRANSPARENT)
        binding?.tagView?.setBorderWidth(0f)
        binding?.tagView?.setTagTypeface(typeface)
        // Clears tags from any earlier call before the new list is set; an empty list leaves the
        // view cleared.
        binding?.tagView?.removeAllTags()
        if (tags.isNotEmpty()) {
            binding?.tagView?.tags = tags
        }
        binding?.tagView?.setOnTagClickListener(object : TagView.OnTagClickListener {
            // The tapped text still carries the added "#", which gotoSearch removes.
            override fun onTagClick(position: Int, text: String) {
                RTAlanytics.wallpaper_Detail_Tag_Clicked(text, "wallpaper")
                gotoSearch(text)
            }

            override fun onTagLongClick(position: Int, text: String) {}
            override fun onSelectedTagDrag(position: Int, text: String) {}
            override fun onTagCrossClick(position: Int) {}
        })
    }


    private fun showButtonFavorite(isFavorited: Boolean) {
        if (isFavorited) {
            binding?.btnFavorite?.setImageResource(R.drawable.ic_favorite_fill)
        } else {
            binding?.btnFavorite?.setImageResource(R.drawable.ic_favorite_wallpaper)
        }
    }

    private fun showImage() {
        val wallpaper = wallpaper ?: return
        val binding = binding ?: return
        // The trace measures the time from the start of the image request to the first ready
        // image; it is stopped only in onResourceReady, so a failed load leaves it running.
        val myTrace: Trace = Firebase.performance.newTrace("wallpaper_detail")
        myTrace.putAttribute("ID", wallpaper.id.toString())
        myTrace.start()
        Glide.with(this).load(wallpaper.image).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide handle the failure in its normal way.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                this@DetailWallpaperItemFragment.binding?.loadingView?.visibility = View.INVISIBLE
                myTrace.stop()
                // Returning false lets Glide still put the drawable into the target image view
                // itself.
                return false
            }

        }).into(binding.imgDetailWallpaper)
    }

    private fun gotoSearch(text: String) {
        // Removes every "#" in the text, so "#sky" is passed to the search screen as "sky".
        val tag = text.replace("#", "")
        val intent = Intent(context, SearchTagWallpaperActivity::class.java)
        intent.putExtra("tag", tag)
        startActivity(intent)
        Animatoo.animateSlideLeft(context)
    }

    private fun downloadAction() {
        val wallpaper = this.wallpaper ?: return
        // Opens the quality chooser as a bottom dialog; the callback either opens the purchase
        // screen or, after a successful download, hands the bitmap on.
        ChooseWallpaperQualityFragment.newInstance(wallpaper, object : DownloadInterface {
            override fun onShowIAP() {
                Log.e("on show IAP", "")
                showIap()
            }

            override fun onClickDownload(success: Boolean, bitmap: Bitmap) {
                if (success) {
                    setBackgroundSheet(bitmap)
                }
            }
        }).show(requireActivity().supportFragmentManager, "ChooseWallpaperQualityFragment")
    }

    private fun setBackgroundSheet(bitmap: Bitmap) {
        val wallpaper = this.wallpaper ?: return
        // launchWhenResumed runs the block only while this fragment is resumed and suspends it
        // otherwise, so the result is applied only when the page is in front.
        this.lifecycleScope.launchWhenResumed(backgroundSheetBlock(bitmap, wallpaper, this))
    }


    private fun showAds() {
        // Remote setting for how often ads appear: 0 turns detail ads off, and the early return
        // also keeps 0 from being used as a divisor below.
        val everyItem = RTRemoteConfig.tools.nativeads_wallpaper_detail
        if (everyItem == 0) {
            return
        }

        // With everyItem 3, positions 2, 5 and 8 get an ad because position + 1 is a multiple of
        // 3; the position > 0 check keeps the first page free of ads even when everyItem is 1.
        val showAds = RTRemoteConfig.ads.native.allowShow() && ((position + 1) % everyItem == 0) && position > 0
        if (showAds) {
            addAds()
        } else {
            binding?.viewAds?.visibility = View.GONE
        }
    }

    private fun addAds() {
        // Ads are shown only when the host is DetailWallpaperActivity, which holds the single
        // loaded native ad shared by all pages; for any other host the slot is left as it is.
        val activity = activity
        if (activity is DetailWallpaperActivity) {
            val ads = activity.nativeAds
            binding?.let { bindingAds ->
                if (ads != null) {
                    bindingAds.viewAds.visibility = View.VISIBLE
                    // Each optional asset follows the same pattern: register its view with the
                    // native ad view and fill it, or hide the view when the ad lacks that asset.
                    if (ads.body != null) {
                        bindingAds.nativeAds.nativeView.bodyView = bindingAds.nativeAds.body
                        bindingAds.nativeAds.body.text = ads.body
                    } else {
                        bindingAds.nativeAds.body.visibility = View.INVISIBLE
                    }
                    if (ads.headline != null) {
                        bindingAds.nativeAds.lbName.text = ads.headline
                        bindingAds.nativeAds.nativeView.headlineView = bindingAds.nativeAds.headline
                    } else {
                        bindingAds.nativeAds.lbName.visibility = View.INVISIBLE
                    }
                    // There is no else branch here, so an ad without media content leaves the
                    // media view as the layout defines it.
                    if (ads.mediaContent != null) {
                        bindingAds.nativeAds.nativeView.mediaView = bindingAds.nativeAds.mediaView
                        bindingAds.nativeAds.mediaView.mediaContent = ads.mediaContent!!
                        bindingAds.nativeAds.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY)
                        bindingAds.nativeAds.mediaView.setOnHierarchyChangeListener(
                            AdsHierarchyChangeListener()
                        )
                    }
                    if (ads.icon != null) {
                        bindingAds.nativeAds.nativeView.iconView = bindingAds.nativeAds.icon
                        bindingAds.nativeAds.icon.setImageDrawable(ads.icon!!.drawable)
                    } else {
                        bindingAds.nativeAds.cardIcon.visibility = View.GONE
                    }
                    // The install button is what ends up registered as the call-to-action view,
                    // and the cta label receives the ad's text.
                    if (ads.callToAction != null) {
                        bindingAds.nativeAds.nativeView.callToActionView = bindingAds.nativeAds.nativeView
                        bindingAds.nativeAds.nativeView.callToActionView = bindingAds.nativeAds.btnInstall
                        bindingAds.nativeAds.cta.text = ads.callToAction
                    }
                    if (ads.starRating != null) {
                        bindingAds.nativeAds.nativeView.starRatingView = bindingAds.nativeAds.ratingBar
                        // The star rating is a Double in the ad and is converted to Float for the
                        // RatingBar.
                        bindingAds.nativeAds.ratingBar.rating = ads.starRating!!.toFloat()
                    } else {
                        bindingAds.nativeAds.ratingBar.visibility = View.INVISIBLE
                    }
                    // Called after all asset views are registered so the native ad view binds the
                    // ad with those views in place.
                    bindingAds.nativeAds.nativeView.setNativeAd(ads)
                } else {
                    bindingAds.viewAds.visibility = View.GONE
                }
            }
        }
    }
}
