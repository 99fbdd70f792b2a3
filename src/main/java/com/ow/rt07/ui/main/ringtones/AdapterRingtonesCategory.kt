/*
 * Feeds a RecyclerView whose row 0 is a horizontal strip of ringtone categories, row 1 is the
 * popular-list title, and each later row shows one entry of popular, offset by two. Callers push
 * data through setContentCate, setContentPopular and setAds, and each of these refreshes every
 * row. The last two also rebuild popular so that native-ad placeholder entries sit between
 * ringtones. Binding reads playback state from each Ringtone, favorite state from DBManager, and
 * fills ad rows from the one shared NativeAd.
 */
package com.ow.rt07.ui.main.ringtones

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.ow.rt07.R
import com.ow.rt07.databinding.ItemDetailCategoryRingtonesBinding
import com.ow.rt07.databinding.ItemNativeadsRingtoneBinding
import com.ow.rt07.databinding.RowPopularRingtonesBinding
import com.ow.rt07.databinding.RowTopCategoryRingtonesBinding
import com.ow.rt07.db.DBManager
import com.ow.rt07.manager.RTAlanytics
import com.ow.rt07.model.ringtone.CategoryRingtone
import com.ow.rt07.model.ringtone.Ringtone
import com.ow.rt07.ui.main.wallpapers.wallpaper.AdapterRecyclerViewInterface
import com.ow.rt07.utils.RTRemoteConfig
import com.ow.rt07.utils.colorList
import com.ow.rt07.utils.minute
import com.ow.rt07.utils.singleClick

class  AdapterRingtonesCategory : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * While null, the click handlers call nothing on it.
     */
    @JvmField var listener : ItemRingtoneInterFace?= null

    fun setListener(listener: ItemRingtoneInterFace) {
        this.listener = listener
    }
    var category : ArrayList<CategoryRingtone> = arrayListOf()
    var popular : ArrayList<Ringtone> = arrayListOf()
    var nativeAds : NativeAd ? = null
    /**
     * Queried on every bind of a ringtone row. If null, that bind neither sets the favorite icon
     * nor wires its click.
     */
    var dbManager: DBManager? = DBManager()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            TYPE_CATEGORY -> RowCategoryHolder(RowTopCategoryRingtonesBinding.inflate(LayoutInflater.from(parent.context),parent,false),parent)
            TYPE_TITLE_POPULAR -> RowTitlePopular(RowPopularRingtonesBinding.inflate(LayoutInflater.from(parent.context),parent,false),parent)
            else -> {
                // Ad rows arrive as type -1, so viewType - 2 is negative and the else branch
                // builds an ad row. For list index 3 the type is 5, and popular[3] decides.
                if(viewType-2 < popular.size && viewType-2 >= 0){
                    if(!popular[viewType-2].isAds)
                        ItemRingtoneHolder(ItemDetailCategoryRingtonesBinding.inflate(LayoutInflater.from(parent.context),parent,false),parent)
                    else
                        NativeAdsHolder(ItemNativeadsRingtoneBinding.inflate(LayoutInflater.from(parent.context),parent,false),parent)
                }else{
                    NativeAdsHolder(ItemNativeadsRingtoneBinding.inflate(LayoutInflater.from(parent.context),parent,false),parent)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is RowCategoryHolder){
            // A fresh layout manager and child adapter are made on each bind, so rebinding after
            // setContentCate shows the new category list.
            holder.binding.recycleViewCategoryRingtones.layoutManager = LinearLayoutManager(holder.parent.context,RecyclerView.HORIZONTAL,false)
            holder.binding.recycleViewCategoryRingtones.adapter = AdapterItemAllCategoryRingtones(category,object : AdapterRecyclerViewInterface{
                override fun onItemClicked(index: Int) {
                    listener?.onClickItemCategoryRingtone(index)
                }
            },"ringtone")
        }else if (holder is ItemRingtoneHolder){
            if(position-2 < popular.size && position-2 >= 0){
                val item = popular[position-2]
                holder.binding.txtCategory.text = "In ".plus(item.category?.name)
                // Colors cycle every 20 entries, ad placeholders included: list index 7 uses entry
                // 7 and index 23 uses entry 3.
                var idx = position-2
                if(idx < 20){
                }else{
                    idx %= 20
                }
                holder.binding.viewPlayRingtone.foreground = holder.parent.context.resources.getDrawable(colorList[idx])
                // The ring uses the duration as its maximum, so setStatus can put process straight
                // into progress.
                holder.binding.circularProgressBar.progressMax = item.duration.toFloat()
                setStatus(holder,item)
                holder.binding.txtNameSongRingtones.text = item.title
                holder.binding.txtDuration.text = minute(item.duration)
                // Handlers capture this bind's position and item. getPositionNoAds turns the list
                // index into the index with ads removed: index 4 after one ad gives 3.
                holder.binding.root.singleClick {
                    if(popular.isNotEmpty()){
                        if(position-2 >= 0) {
                            RTAlanytics.ringtone_Item_Clicked(item.id, item.title, "popular")
                            this.listener?.onClickItemRingtone(getPositionNoAds(position-2))
                        }
                    }

                }
                holder.binding.actionPlay.singleClick {
                    if(popular.isNotEmpty()){

                        if(position-2 >= 0){
                            RTAlanytics.ringtone_PlayOrPause_Item_Clicked(item.id,item.title, "popular")
                            // The listener gets both the ad-free index and the adapter row.
                            this.listener?.onClickPlayRingtone(getPositionNoAds(position-2),position)
                        }
                    }
                }
                dbManager?.let {
                    if(it.isRingtoneFavorite(item.id)){
                        holder.binding.btnFavorite.setImageResource(R.drawable.ic_favoerite_yellow)
                    }else{
                        holder.binding.btnFavorite.setImageResource(R.drawable.ic_favorite_white)
                    }
                    holder.binding.btnFavorite.singleClick {
                        // Favorite state is read again at click time, so the toggle follows the
                        // database's current value rather than the bind's.
                        if (it.isRingtoneFavorite(item.id)){
                            RTAlanytics.ringtone_UnFavorite_Item_Clicked(item.id,item.title, "popular")
                            it.unFavoriteRingtone(item.id)
                            holder.binding.btnFavorite.setImageResource(R.drawable.ic_favorite_white)
                        }else{
                            RTAlanytics.ringtone_Favorite_Item_Clicked(item.id,item.title, "popular")
                            it.addRingtoneToFavorite(item)
                            holder.binding.btnFavorite.setImageResource(R.drawable.ic_favoerite_yellow)
                        }
                    }
                }
            }
        }else if(holder is NativeAdsHolder){
            nativeAds?.let {
                addAds(holder,it)
            }
        }
    }

    /**
     * Each asset the ad has is shown and registered with the ad view, and each missing one is
     * hidden. The icon's card uses GONE and the rest use INVISIBLE. The ad is attached last, after
     * its asset views are registered.
     */
    fun addAds(holder: NativeAdsHolder, ad: NativeAd) {
        if(ad.body != null){
            holder.binding.bannerView.bodyView = holder.binding.body
            holder.binding.body.text = ad.body
        }else{
            holder.binding.body.visibility = View.INVISIBLE
        }
        if (ad.headline != null ){
            holder.binding.lbName.text = ad.headline
            holder.binding.bannerView.headlineView = holder.binding.headline
        }else{
            holder.binding.lbName.visibility = View.INVISIBLE
        }
        if (ad.icon != null){
            holder.binding.bannerView.iconView = holder.binding.icon
            holder.binding.icon.setImageDrawable(ad.icon!!.drawable)
        }else{
            holder.binding.cardIcon.visibility = View.GONE
        }
        if(ad.callToAction!=null){
            holder.binding.bannerView.callToActionView = holder.binding.bannerView
            holder.binding.bannerView.callToActionView = holder.binding.btnInstall
            holder.binding.cta.text = ad.callToAction
        }else{
            holder.binding.btnInstall.visibility = View.INVISIBLE
        }
        if(ad.starRating != null){
            holder.binding.bannerView.starRatingView = holder.binding.ratingBar
            holder.binding.ratingBar.rating = ad.starRating!!.toFloat()
        }else{
            holder.binding.ratingBar.visibility = View.INVISIBLE
        }
        holder.binding.bannerView.nativeAd = ad
    }

    /**
     * A null statusPlay means idle. "preparing" shows the spinner, "prepared" and "processing"
     * show pause, and "pause" shows play while leaving the ring where it was. Any other string
     * only logs and leaves the row unchanged.
     */
    fun setStatus(holder: ItemRingtoneHolder, ringtone: Ringtone) {
        if(ringtone.statusPlay == null){
            holder.binding.btnPlay.setImageResource(R.drawable.ic_play_ringtone_home)
            holder.binding.btnPlay.visibility = View.VISIBLE
            holder.binding.loading.visibility = View.INVISIBLE
            holder.binding.circularProgressBar.progress = 0f
        }else {
            Log.e("AdapterRingtoneCategory","setStatus ringtone.statusPlay = ${ringtone.statusPlay}")
            when(ringtone.statusPlay){
                "prepared" -> {
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_pause_ringtone_home)
                    holder.binding.btnPlay.visibility = View.VISIBLE
                    holder.binding.loading.visibility = View.INVISIBLE
                    holder.binding.circularProgressBar.progress = 0f
                }
                "pause" -> {
                    holder.binding.loading.visibility = View.INVISIBLE
                    holder.binding.btnPlay.visibility = View.VISIBLE
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_play_ringtone_home)
                }
                "preparing" -> {
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_pause_ringtone_home)
                    holder.binding.btnPlay.visibility = View.INVISIBLE
                    holder.binding.loading.visibility = View.VISIBLE
                    holder.binding.circularProgressBar.progress = 0f
                }
                "processing" -> {
                    holder.binding.btnPlay.setImageResource(R.drawable.ic_pause_ringtone_home)
                    holder.binding.btnPlay.visibility = View.VISIBLE
                    holder.binding.loading.visibility = View.INVISIBLE
                    holder.binding.circularProgressBar.progress = ringtone.process.toFloat()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The two fixed rows come first, so 5 entries (ads included) give 7 rows.
        return popular.size + 2
    }
    /**
     * Each position is its own view type, so onCreateViewHolder can map viewType - 2 straight into
     * popular, and rows are never reused across positions. Ad rows share type -1, which
     * onCreateViewHolder makes an ad row, so a tone's row is not reused for an ad moved into it.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= 2 && popular[position - 2].isAds) -1 else position
    }
    fun setContentCate(value: ArrayList<CategoryRingtone>) {
        this.category = value
        notifyDataSetChanged()
    }
    fun setContentPopular(value: ArrayList<Ringtone>) {
        // With an ad already loaded, placeholders are added at once. Otherwise the list shows
        // without them until setAds.
        this.popular = value
        if(nativeAds != null ){
            addAdsItemObject()
        }else{
            notifyDataSetChanged()
        }
    }
    /**
     * Passing null strips all placeholders, since addAdsItemObject removes them and adds new ones
     * only with a loaded ad.
     */
    fun setAds(ads : NativeAd?){
        this.nativeAds = ads
        addAdsItemObject()
    }
    // Rebuilds the popular list, inserting an ad placeholder after every `idx` ringtones
    private fun addAdsItemObject(){
        if(popular.size > 0 ){
            // Old placeholders are dropped first, so repeated calls do not stack ads. popular
            // becomes a new list, so the list given to setContentPopular is no longer the one held
            // here.
            popular = ArrayList(popular.filter { !it.isAds })
            val idx = RTRemoteConfig.tools.nativeads_ringtone_item
            var isAllowShow : Boolean = RTRemoteConfig.ads.native.allowShow()
            // Ads need a positive spacing, more ringtones than one gap, permission to show and a
            // loaded ad. For example, spacing 3 needs at least 4 ringtones.
            if(idx > 0 && popular.size > idx && isAllowShow && nativeAds != null){
                // One ad goes in per full gap, minus one when the count divides evenly, so no ad
                // trails the list. With spacing 3, 10 ringtones give 3 ads and 9 give 2.
                var numAdsItems = popular.size / idx
                if(popular.size % idx == 0){
                    numAdsItems--
                }
                for (i in 0 until numAdsItems){
                    // Ascending inserts shift later slots by the ads already placed. With spacing
                    // 3, the ads land at 3, 7 and 11, each after 3 ringtones.
                    popular.add(i+((i+1)*idx),Ringtone(isAds = true))
                }
            }


        }
        // All rows are notified, since the number of rows may have changed.
        notifyDataSetChanged()
    }

    /**
     * The holders keep the parent only for its context.
     */
    class RowCategoryHolder(val binding : RowTopCategoryRingtonesBinding, val parent : ViewGroup) : RecyclerView.ViewHolder(binding.root)
    class RowTitlePopular(val binding : RowPopularRingtonesBinding, val parent : ViewGroup ) : RecyclerView.ViewHolder(binding.root)
    class NativeAdsHolder(val binding : ItemNativeadsRingtoneBinding, val parent : ViewGroup) : RecyclerView.ViewHolder(binding.root)
    class ItemRingtoneHolder(val binding : ItemDetailCategoryRingtonesBinding, val parent : ViewGroup) : RecyclerView.ViewHolder(binding.root)
    // Maps a position in the popular list to its position without the ad placeholders before it
    private fun getPositionNoAds(position: Int): Int {
        return if (position < 0)
            position
        else {
            var tempPosition = position
            var index = 0
            // Counts ads at indices 0 through position inclusive, so position must be below
            // popular.size. For [tone, tone, tone, ad, tone], position 4 gives 3.
            while (true) {
                if (popular[index].isAds) {
                    tempPosition -= 1
                }
                if(index == position)
                    break
                index++
            }
            tempPosition
        }
    }
    private companion object {
        /**
         * These equal the positions of the two fixed rows, because getItemViewType returns the
         * position as the type.
         */
        const val TYPE_CATEGORY = 0
        const val TYPE_TITLE_POPULAR = 1
    }
}
