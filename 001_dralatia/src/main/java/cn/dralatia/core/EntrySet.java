/*
 * Presents a HyperMap's entries by walking its key set and reading each key's value from the map
 * when next() is called. Size comes from the map rather than from counting the walk.
 */
package cn.dralatia.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The entries of a HyperMap, key by key of its {@link KeySet}.
 */
final class EntrySet<K, V> extends AbstractSet<Map.Entry<K, V>> {

    private final HyperMap<K, V> map;

    EntrySet(HyperMap<K, V> map) {
        this.map = map;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        Iterator<K> keys = map.keySet().iterator();
        return new Iterator<Map.Entry<K, V>>() {
            @Override
            public boolean hasNext() {
                return keys.hasNext();
            }

            @Override
            public Map.Entry<K, V> next() {
                K key = keys.next();
                // Each entry is a new Node holding the value read at this moment, so a later
                // change in the map is not seen through it, and setValue on it throws.
                return new Node<>(key, map.get(key));
            }
        };
    }

    @Override
    public int size() {
        return map.size();
    }
}
