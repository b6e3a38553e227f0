// Stand-in for io.realm.RealmObject (Realm Java): base class of the app's stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
