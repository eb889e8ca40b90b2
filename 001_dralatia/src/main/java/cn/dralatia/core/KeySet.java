/*
 * Lists a HyperMap's keys by scanning the ledger for keys under the field's prefix. The rest of
 * each ledger key is parsed back to a key with Gson, and a key is kept only while the map still
 * contains it.
 */
package cn.dralatia.core;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The keys of a HyperMap that the ledger holds and the map has not deleted.
 */
final class KeySet<K, V> extends AbstractSet<K> {

    private final HyperMap<K, V> map;

    KeySet(HyperMap<K, V> map) {
        this.map = map;
    }

    @Override
    public Iterator<K> iterator() {
        String prefix = map.getLedgerKeyPrefix();
        // The list is built in full on each iterator() call, and only committed ledger keys are
        // scanned, so a key that exists only in staged changes is not listed.
        List<K> keys = new ArrayList<>();
        for (String ledgerKey : map.ledger.keys(map.contractAddress, prefix)) {
            K key = map.gson.fromJson(ledgerKey.substring(prefix.length()), map.keyType);
            if (map.containsKey(key)) {
                keys.add(key);
            }
        }
        return keys.iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
