/*
 * Defines a Realm-stored ad record, keyed by id, whose public @JvmField fields are mirrored by
 * plain getter and setter pairs. The no-argument constructor sets vipShowFlag to 1, and the full
 * constructor chains to it before writing its own arguments.
 */
package com.example.jsrouter.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AdRealmEntity: RealmObject {

    /**
     * Realm needs a public no-argument constructor for model classes, and this is it. Property
     * initializers run first, so vipShowFlag goes from 0 to 1, and an object built this way ends
     * with 1.
     */
    constructor() {
        vipShowFlag= 1
    }
    /**
     * Realm primary key, so each stored ad has a distinct id.
     */
    @PrimaryKey
    @JvmField var id: String? = null
    @JvmField var type: Int? = null
    @JvmField var adType: Int? = null
    @JvmField var title: String? = null
    @JvmField var message: String? = null
    @JvmField var link: String? = null
    @JvmField var imageUrl: String? = null
    @JvmField var fileUrl: String? = null
    /**
     * Unlike most fields here, time is a non-null Int and starts at 0.
     */
    @JvmField var time = 0
    @JvmField var vipShowFlag:Int=0

     fun getId(): String? {
        return id
    }

     fun setId(id: String?) {
        this.id = id
    }

     fun getType(): Int? {
        return type
    }

     fun setType(type: Int?) {
        this.type = type
    }

     fun getAdType(): Int? {
        return adType
    }

     fun setAdType(adType: Int?) {
        this.adType = adType
    }

     fun getTitle(): String? {
        return title
    }

     fun setTitle(title: String?) {
        this.title = title
    }

     fun getMessage(): String? {
        return message
    }

     fun setMessage(message: String?) {
        this.message = message
    }

     fun getLink(): String? {
        return link
    }

     fun setLink(link: String?) {
        this.link = link
    }

     fun getImageUrl(): String? {
        return imageUrl
    }

     fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

     fun getFileUrl(): String? {
        return fileUrl
    }

     fun setFileUrl(fileUrl: String?) {
        this.fileUrl = fileUrl
    }

     fun getTime(): Int {
        return time
    }

     fun setTime(time: Int) {
        this.time = time
    }

    fun getVipShowFlag(): Int {
        return vipShowFlag
    }

    fun setVipShowFlag(vipShowFlag: Int) {
        this.vipShowFlag = vipShowFlag
    }

    /**
     * Runs this() first, so every argument here replaces a no-argument default, including
     * vipShowFlag. The title and message fields are not parameters and stay null.
     */
    constructor(id: String, type: Int, adType: Int, imageUrl: String, fileUrl: String?=null, link: String?=null, time: Int, vipShowFlag: Int) : this() {
        this.id = id
        this.type = type
        this.adType = adType
        this.imageUrl = imageUrl
        this.id = id
        this.fileUrl = fileUrl
        this.link = link
        this.time = time
        this.vipShowFlag = vipShowFlag
    }


}
