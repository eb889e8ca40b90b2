/*
 * Presents ledger-stored entries as a java.util.Map, reading values lazily and buffering changes
 * until modified() turns them into ledger writes. Values from get are cached with the hash codes
 * of key and value at first read, so in-place changes to a value object are later found by
 * comparing hash codes; puts go to writeCache and removals to deleteCache. The entry count lives
 * in the size field and is written under the size key. kClass and vClass must be set before reads,
 * since values are decoded with them.
 */
package cn.dralatia.core;

import cn.dralatia.common.utils.ObjectsUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.dralatia.reflector.Method;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HyperMap<K, V> extends HyperCollection<K> implements Map<K, V> {

    private final int MAX_BUFFER_SIZE = 0x1000000; // 16M

    private int modCount;

    /**
     * writeCache holds new or overwritten values, deleteCache removed keys, readCache every value
     * read or put, and readCacheValueBackup the hash codes recorded when a key was first read.
     */
    private HashMap<K, V> writeCache;
    private HashSet<K> deleteCache;
    private HashMap<K, V> readCache;
    private HashMap<K, KVHashcodeRecord> readCacheValueBackup;

    private Type kClass;
    private Type vClass;

    void setkClass(Type kClass) {
        String callClass = new String(Method.getCaller().class_.name);
        HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "HyperMap_setkClass");
        this.kClass = kClass;
    }

    void setvClass(Type vClass) {
        String callClass = new String(Method.getCaller().class_.name);
        HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "HyperMap_setvClass");
        this.vClass = vClass;
    }

    @Override
    void setFieldName(String fieldName) {
        String callClass = new String(Method.getCaller().class_.name);
        HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "HyperCollection_setFieldName");
        this.fieldName = fieldName;
    }

    @Override
    void setSize(int size) {
        String callClass = new String(Method.getCaller().class_.name);
        HPCSecurity.checkAccessAllowed(callClass.substring(0, callClass.length() - 1), "HyperCollection_setSize");
        this.size = size;
    }

    @Override
    protected String getLedgerKey(K key) {
        // The key's JSON follows the prefix, so the String a gives the prefix plus "a" in quotes
        // and the Integer 5 gives the prefix plus 5.
        return getLedgerKeyPrefix() + gson.toJson(key);
    }

    /**
     * A missing "key" or "value" member decodes to null for that part; a null object yields null.
     */
    private Node<K, V> parseNode(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        K key;
        V value;
        JsonElement jsonElement = jsonObject.get("key");
        if (jsonElement != null) {
            key = gson.fromJson(jsonElement.toString(), kClass);
        } else {
            key = null;
        }

        jsonElement = jsonObject.get("value");
        if (jsonElement != null) {
            value = gson.fromJson(jsonElement.toString(), vClass);
        } else {
            value = null;
        }

        return new Node<>(key, value);
    }

    public HyperMap() {
        writeCache = new HashMap<>();
        readCache = new HashMap<>();
        readCacheValueBackup = new HashMap<>();
        deleteCache = new HashSet<>();
        size = 0;
        modCount = 0;
    }

    @Override
    public boolean isUpdated() {
        if (writeCache.isEmpty()) {
            if (!deleteCache.isEmpty()) {
                return true;
            }
            for (Map.Entry<K, KVHashcodeRecord> e : readCacheValueBackup.entrySet()) {
                if (e.getKey().hashCode() != e.getValue().kCode) {
                    throw new RuntimeException("modify keys in HyperMap by reference is not allowed");
                }
                if (e.getValue().vCode != readCache.get(e.getKey()).hashCode()) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public Map<String, Object> modified() {
        Map<String, Object> updateMap = new HashMap<>();
        for (Map.Entry<K, KVHashcodeRecord> e : readCacheValueBackup.entrySet()) {
            Object readcacheValue = readCache.get(e.getKey());
            if (e.getKey().hashCode() != e.getValue().kCode) {
                throw new RuntimeException("modify keys in HyperMap by reference is not allowed");
            }
            if (e.getValue().vCode != readcacheValue.hashCode()) {
                updateMap.put(getLedgerKey(e.getKey()), readcacheValue);
            }
        }
        for (Entry<K, V> e : writeCache.entrySet()) {
            updateMap.put(getLedgerKey(e.getKey()), e.getValue());
        }
        for (K removeKey : deleteCache) {
            updateMap.put(getLedgerKey(removeKey), LedgerProxy.deleteValue);
        }

        // update size
        updateMap.put(getSizeKey(), size);

        return updateMap;
    }

    @Override
    public void reset() {
        writeCache = new HashMap<>();
        readCache = new HashMap<>();
        readCacheValueBackup = new HashMap<>();
        deleteCache = new HashSet<>();
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public boolean containsKey(Object key) {
        if (readCache.containsKey(key)) {
            return true;
        }

        // A key in deleteCache reports absent without consulting the ledger.
        if (deleteCache.contains(key)) {
            return false;
        }

        return ledger.containsKey(contractAddress, getLedgerKey((K) key).getBytes());

    }

    @Override
    public boolean containsValue(Object value) {
        for (Iterator<V> iter = values().iterator(); iter.hasNext(); ) {
            V v = iter.next();
            if (value == null) {
                if (v == null) return true;
            } else {
                if (value.equals(v)) return true;
            }
        }
        return false;
    }

    @Override
    public V get(Object key) {
        if (key == null) {
            return null;
        }

        V value;
        if (readCache.containsKey(key)) {
            value = readCache.get(key);
        } else {
            if (deleteCache.contains(key)) {
                return null;
            }
            value = ledger.get(contractAddress, getLedgerKey((K) key).getBytes(), vClass);
        }

        // Null results are not cached, so an absent key hits the ledger on every get; putIfAbsent
        // keeps the hash codes of the first read so later reads do not mask an in-place change.
        if (value != null) {
            readCache.put((K) key, value);
            readCacheValueBackup.putIfAbsent((K) key, new KVHashcodeRecord(key.hashCode(), value.hashCode()));
        }
        return value;
    }

    @Override
    public V put(K key, V value) {

        V old = null;

        if (key == null) {
            throw new UnsupportedOperationException("key shouldn't be null");
        }

        // A key in writeCache is overwritten there; under txVersion 4 or later a key already read
        // only changes readCache, leaving the change to the hash comparison in modified(); any
        // other key goes into writeCache after a ledger lookup.
        if (writeCache.containsKey(key)) {
            old = writeCache.put(key, value);
        } else if (ContractContext.txVersion >= 4 && readCache.containsKey(key)) {
            old = readCache.get(key);
        } else {
            V dbOld = deleteCache.contains(key) ? null : ledger.get(contractAddress, getLedgerKey(key).getBytes(), vClass);
            // With size 3, a key absent from ledger and caches gives dbOld null and containsKey
            // false, so size becomes 4; a key stored with a null value is not counted again.
            if (dbOld == null && !containsKey(key)) {
                size++;
            }
            writeCache.put(key, value);
            old = dbOld;
        }

        modCount++;
        // A re-put key leaves deleteCache so modified() writes the value instead of a deletion.
        if (deleteCache.contains(key)) {
            deleteCache.remove(key);
        }

        readCache.put(key, value);

        return old;
    }

    @Override
    public V remove(Object key) {
        // get returns null for a missing key and for a null-valued one, so containsKey settles
        // that case and size drops only when the key exists. The key is marked deleted even when
        // absent.
        V old = get(key);
        if (old == null) {
            if (containsKey(key)) {
                size--;
            }
        } else {
            size--;
        }

        writeCache.remove(key);
        readCache.remove(key);
        readCacheValueBackup.remove(key);
        deleteCache.add((K) key);
        return old;
    }

    @Override
    public V putIfAbsent(K key, V value) {
        // get already checked the ledger, so put runs only when no non-null value exists.
        V v = get(key);
        if (v == null) {
            v = put(key, value);
        }

        return v;
    }

    @Override
    public boolean remove(Object key, Object value) {
        Object curValue = get(key);
        // remove(k, null) succeeds only for a key present with a null value.
        if (!ObjectsUtil.equals(curValue, value) || (curValue == null && !containsKey(key))) {
            return false;
        }
        remove(key);
        return true;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        for (Map.Entry<? extends K, ? extends V> e : m.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Set<K> keySet() {
        return new KeySet<K, V>(this);
    }

    @Override
    public Collection<V> values() {
        return new Values<K, V>(this);
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return new EntrySet<K, V>(this);
    }

    @Override
    public String toString() {
        // Only entries read or put through this object appear, not the whole ledger-backed map.
        return gson.toJson(readCache);
    }

    @Override
    public int hashCode() {
        // Equality and hash rest on fieldName alone, so two HyperMaps for the same field match
        // regardless of contents.
        return Objects.hashCode(fieldName);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!HyperMap.class.equals(obj.getClass())) return false;
        HyperMap map = (HyperMap) obj;
        return map.fieldName.equals(this.fieldName);
    }
}
