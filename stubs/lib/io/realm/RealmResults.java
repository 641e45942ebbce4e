// Stand-in for Realm's RealmResults, part of the in-memory Realm replacement (see Realm for why):
// the rows that a query matched when it ran.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmStore store;
    private final List<E> rows;

    RealmResults(RealmStore store, List<E> rows) {
        this.store = store;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes every row in these results; only inside a transaction. False when there were none. */
    public boolean deleteAllFromRealm() {
        store.delete(rows);
        boolean any = !rows.isEmpty();
        rows.clear();
        return any;
    }
}
