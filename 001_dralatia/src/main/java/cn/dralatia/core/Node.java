/*
 * One immutable key and value pair, handed out by EntrySet. setValue always throws, so a change
 * has to go through the map's own put.
 */
package cn.dralatia.core;

import java.util.Map;

/**
 * One entry of a HyperMap.
 */
final class Node<K, V> implements Map.Entry<K, V> {

    private final K key;

    private final V value;

    Node(K key, V value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public V setValue(V value) {
        throw new UnsupportedOperationException("put the value into the map");
    }
}
