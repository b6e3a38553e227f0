// Stand-in for io.realm.RealmList (Realm Java): a plain list held in a model's field.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
