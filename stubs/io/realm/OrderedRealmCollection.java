package io.realm;

import java.util.List;

/**
 * Stand-in for Realm's OrderedRealmCollection, the type the adapters hold results under.
 */
public interface OrderedRealmCollection<E> extends List<E> {
}
