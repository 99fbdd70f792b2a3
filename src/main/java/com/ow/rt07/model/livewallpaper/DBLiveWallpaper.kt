/*
 * Realm-stored copy of a live wallpaper, keyed by id. toObject turns a stored record into a plain
 * LiveWallpaper for the rest of the app.
 */
package com.ow.rt07.model.livewallpaper

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DBLiveWallpaper(
    @PrimaryKey var id: Int = 0,
    var name: String = "",
    var image_thumb: String = "",
    var image: String = "",
    var mp4_full_hd: String = "",
    var mp4_hd: String = "",
    var vip: Int = 0,
    var view: Int = 0,
    var tag: String = "",
    var reward_ads: Int = 0,
) : RealmObject() {

    fun toObject(): LiveWallpaper {
        // isAds has no stored column, so copies always keep its default of false.
        val wallpaper = LiveWallpaper()
        wallpaper.id = id
        wallpaper.name = name
        wallpaper.image = image
        wallpaper.image_thumb = image_thumb
        wallpaper.mp4_hd = mp4_hd
        wallpaper.mp4_full_hd = mp4_full_hd
        wallpaper.vip = vip
        wallpaper.view = view
        wallpaper.tag = tag
        wallpaper.reward_ads = reward_ads
        return wallpaper
    }
}
