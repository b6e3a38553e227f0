// Stand-in for io.realm.RealmModel (Realm Java): marks a class as a stored model.
package io.realm;

public interface RealmModel {
}
