// Stand-in for Realm's RealmObject, part of the in-memory Realm replacement (see Realm for why).
// A model object is managed once it is a stored row: queries hand out the stored rows themselves,
// so changes made to them stick.
package io.realm;

import java.util.Collections;

public abstract class RealmObject {

    /** The store holding this object as a row; null while the object is unmanaged. */
    transient RealmStore realmStore;

    /** Deletes this row; only inside a transaction. */
    public final void deleteFromRealm() {
        if (realmStore == null) throw new IllegalStateException("This object is not stored in a Realm.");
        realmStore.delete(Collections.singletonList(this));
    }
}
