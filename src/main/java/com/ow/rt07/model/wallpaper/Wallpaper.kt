/*
 * Stores a wallpaper as a Realm database row keyed by id; every field has a default, so Realm can
 * use the no-argument constructor.
 */
package com.ow.rt07.model.wallpaper

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Wallpaper(
    @PrimaryKey
    var id: Int = 0,
    var image: String = "",
    var image_4k: String = "",
    var image_thumb: String = "",
    var name: String = "",
    var reward_ads: Int = 0,
    var tag: String = "",
    var view: Int = 0,
    var vip: Int = 0
) : RealmObject()
