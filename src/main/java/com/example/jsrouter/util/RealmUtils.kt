/*
 * Wraps the default Realm for one-shot writes and reads. Each method opens its own instance and
 * closes it at the end, so no instance stays open between calls. Reads return detached copies,
 * which stay usable after the close. Failed copies or queries print the error and return false or
 * null.
 */
package com.example.jsrouter.util

import io.realm.Realm
import io.realm.RealmModel

object RealmUtils {
    /**
     * Returns false, with the write cancelled, when the copy fails.
     */
    fun addOrUpdate(realmModels: List<RealmModel>): Boolean {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        return try {
            realm.copyToRealmOrUpdate(realmModels)
            realm.commitTransaction()
            true
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // Cancels only while a transaction is still open, because cancelling outside one
            // throws; for example, the failure may come from commitTransaction after the
            // transaction has already ended.
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Returns false, with the write cancelled, when the copy fails.
     */
    fun addOrUpdate(realmModel: RealmModel): Boolean {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        return try {
            realm.copyToRealmOrUpdate(realmModel)
            realm.commitTransaction()
            true
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            if (realm.isInTransaction) realm.cancelTransaction()
            false
        } finally {
            realm.close()
        }
    }

    fun queryAll(clazz: Class<out RealmModel>): List<RealmModel>? {
        val realm = Realm.getDefaultInstance()
        return try {
            // copyFromRealm detaches the results so the list survives the close in finally. When
            // no rows exist it returns an empty list, not null.
            realm.copyFromRealm(realm.where(clazz).findAll())
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        } finally {
            realm.close()
        }
    }

    fun queryFirst(clazz: Class<out RealmModel>): RealmModel? {
        val realm = Realm.getDefaultInstance()
        return try {
            // findFirst is null on an empty table, so the copy is skipped and null is returned,
            // the same as on failure.
            realm.where(clazz).findFirst()?.let { realm.copyFromRealm(it) }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        } finally {
            realm.close()
        }
    }

    fun deleteAll(clazz: Class<out RealmModel>) {
        val realm = Realm.getDefaultInstance()
        realm.beginTransaction()
        // Removes every row of the given class inside one write transaction.
        realm.delete(clazz)
        realm.commitTransaction()
        realm.close()
    }
}
