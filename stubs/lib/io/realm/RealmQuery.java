// Stand-in for Realm's RealmQuery, part of the in-memory Realm replacement (see Realm for why).
// Conditions are tested on the stored rows' fields, found by name through reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Each equalTo or greaterThan call adds one field and one condition, and findAll or findFirst test
 * every stored row of the type against all of them. Rows are tested in the order the store holds
 * them.
 */
public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean test(Object fieldValue);
    }

    private final RealmStore store;
    private final Class<E> type;
    private final List<Field> fields = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> type) {
        this.store = store;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return equalToNumber(field, value);
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return equalToNumber(field, value);
    }

    public RealmQuery<E> equalTo(String field, final Boolean value) {
        return where(field, new Condition() {
            @Override
            public boolean test(Object fieldValue) {
                return value == null ? fieldValue == null : value.equals(fieldValue);
            }
        });
    }

    public RealmQuery<E> greaterThan(String field, final int value) {
        return where(field, new Condition() {
            @Override
            public boolean test(Object fieldValue) {
                return fieldValue != null && compare((Number) fieldValue, value) > 0;
            }
        });
    }

    private RealmQuery<E> equalToNumber(String field, final Number value) {
        return where(field, new Condition() {
            @Override
            public boolean test(Object fieldValue) {
                if (value == null || fieldValue == null) return value == fieldValue;
                return compare((Number) fieldValue, value) == 0;
            }
        });
    }

    private static int compare(Number a, Number b) {
        boolean decimal = a instanceof Float || a instanceof Double || b instanceof Float || b instanceof Double;
        return decimal ? Double.compare(a.doubleValue(), b.doubleValue()) : Long.compare(a.longValue(), b.longValue());
    }

    private RealmQuery<E> where(String field, Condition condition) {
        fields.add(RealmStore.field(type, field));
        conditions.add(condition);
        return this;
    }

    /**
     * The list is fixed when findAll runs, unlike Realm's, whose results update as the stored data
     * changes.
     */
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<>();
        for (E row : store.rows(type)) {
            if (matches(row)) matches.add(row);
        }
        return new RealmResults<>(store, matches);
    }

    /** The first matching row, or null. */
    public E findFirst() {
        for (E row : store.rows(type)) {
            if (matches(row)) return row;
        }
        return null;
    }

    private boolean matches(E row) {
        for (int i = 0; i < conditions.size(); i++) {
            if (!conditions.get(i).test(RealmStore.read(fields.get(i), row))) return false;
        }
        return true;
    }
}
