/*
 * Stands in for Realm Java 2.x: io.realm.RealmList, a list field of a model. Unmanaged it is a plain
 * list; once its owner is kept by the in-memory store, the objects added to it are stored too.
 * It keeps Realm's own member names.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E extends RealmModel> extends ArrayList<E> {

    transient RealmStore store;

    public RealmList() {
    }

    /** Deletes the listed objects from the store, which empties the list. */
    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new IllegalStateException("This method is only available in managed mode");
        }
        if (isEmpty()) {
            return false;
        }
        for (E object : new ArrayList<>(this)) {
            if (object instanceof RealmObject && ((RealmObject) object).isValid()) {
                store.delete(object);
            }
        }
        super.clear();
        return true;
    }

    @Override
    public boolean add(E object) {
        return super.add(managed(object));
    }

    @Override
    public void add(int location, E object) {
        super.add(location, managed(object));
    }

    @Override
    public E set(int location, E object) {
        return super.set(location, managed(object));
    }

    @Override
    public boolean addAll(Collection<? extends E> objects) {
        for (E object : objects) {
            add(object);
        }
        return !objects.isEmpty();
    }

    private E managed(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        return store == null ? object : store.copyOrUpdate(object, true);
    }
}
