// Stand-in for Realm's RealmList, part of the in-memory Realm replacement (see Realm for why): a
// list field of a model; storing the model stores the RealmObjects in it as rows too.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
