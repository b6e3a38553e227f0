// Stand-in for io.realm.RealmQuery (Realm Java): equality filters on fields, read by reflection.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    private final List<E> rows;
    private final List<Object[]> filters = new ArrayList<>();

    /**
     * Rows are captured when where runs, so results never reflect later commits, unlike Realm's
     * live ones.
     */
    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        filters.add(new Object[]{field, value});
        return this;
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        filters.add(new Object[]{field, value});
        return this;
    }

    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        for (E row : rows) {
            if (matches(row)) results.add(row);
        }
        return results;
    }

    public E findFirst() {
        for (E row : rows) {
            if (matches(row)) return row;
        }
        return null;
    }

    private boolean matches(E row) {
        for (Object[] f : filters) {
            if (!Objects.equals(Realm.read(row, Realm.field(row.getClass(), (String) f[0])), f[1])) return false;
        }
        return true;
    }
}
