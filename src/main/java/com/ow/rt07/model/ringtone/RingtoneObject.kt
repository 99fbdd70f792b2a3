/*
 * A Realm-stored ringtone record with the same fields as Ringtone except isAds, and without
 * Parcelable support. Its defaulted constructor calls the no-argument primary constructor and then
 * assigns each field.
 */
package com.ow.rt07.model.ringtone

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RingtoneObject() : RealmObject() {
    /**
     * Realm primary key, so ids must be unique among stored RingtoneObject rows.
     */
    @PrimaryKey
    var id: Int = 0
    var title: String = ""
    var artist: String = ""
    var duration: Int = 0
    var m4r: String = ""
    var download: Int = 0
    var reward_ads: Int = 0
    var process: Int = 0
    var statusPlay: String? = null
    var category: CategoryName? = null

    /**
     * Delegating to this() keeps the no-argument primary constructor, which Realm needs to create
     * instances.
     */
    constructor(
        id: Int = 0,
        title: String = "",
        artist: String = "",
        duration: Int = 0,
        m4r: String = "",
        download: Int = 0,
        reward_ads: Int = 0,
        process: Int = 0,
        statusPlay: String? = null,
        category: CategoryName? = null
    ) : this() {
        this.id = id
        this.title = title
        this.artist = artist
        this.duration = duration
        this.m4r = m4r
        this.download = download
        this.reward_ads = reward_ads
        this.process = process
        this.statusPlay = statusPlay
        this.category = category
    }
}
