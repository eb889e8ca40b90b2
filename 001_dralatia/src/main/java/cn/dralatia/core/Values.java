/*
 * Yields a HyperMap's values by walking its key set and reading each key from the map. The order
 * and the keys covered follow KeySet, while size is taken from the map.
 */
package cn.dralatia.core;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * The values of a HyperMap, key by key of its {@link KeySet}.
 */
final class Values<K, V> extends AbstractCollection<V> {

    private final HyperMap<K, V> map;

    Values(HyperMap<K, V> map) {
        this.map = map;
    }

    @Override
    public Iterator<V> iterator() {
        // The key list is fixed when iterator() is called; each value is read from the map only
        // when next() asks for it.
        Iterator<K> keys = map.keySet().iterator();
        return new Iterator<V>() {
            @Override
            public boolean hasNext() {
                return keys.hasNext();
            }

            @Override
            public V next() {
                return map.get(keys.next());
            }
        };
    }

    @Override
    public int size() {
        return map.size();
    }
}
