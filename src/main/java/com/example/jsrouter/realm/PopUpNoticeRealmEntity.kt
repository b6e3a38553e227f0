/*
 * Defines a Realm-stored pop-up notice with an id primary key, a title and a message, all
 * nullable.
 */
package com.example.jsrouter.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class PopUpNoticeRealmEntity: RealmObject {

    /**
     * Sets no defaults, so every field starts null.
     */
    constructor()

    @PrimaryKey
    @JvmField var id: String? = null
    @JvmField var title: String? = null
    @JvmField var message: String? = null

     fun getId(): String? {
        return id
    }

     fun setId(id: String?) {
        this.id = id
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

    /**
     * Chains to the empty constructor and then sets all three fields from non-null arguments.
     */
    constructor(id: String, title: String, message: String) : this() {
        this.id = id
        this.title = title
        this.message = message
    }


}
