package cn.dralatia.core;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The ledger as contracts see it: per contract address, ledger keys with JSON values, kept in
 * memory. Collections of a contract are loaded from it and committed back into it.
 */
public class LedgerProxy {

    /**
     * The value of a ledger key that a commit deletes.
     */
    public static final Object deleteValue = new Object();

    private final Map<String, Map<String, String>> store = new HashMap<>();

    private final Gson gson = new Gson();

    private Map<String, String> of(String address) {
        return store.getOrDefault(address, Collections.emptyMap());
    }

    public <T> T get(String address, byte[] key, Type type) {
        String json = of(address).get(new String(key));
        return json == null ? null : gson.fromJson(json, type);
    }

    public boolean containsKey(String address, byte[] key) {
        return of(address).containsKey(new String(key));
    }

    List<String> keys(String address, String prefix) {
        List<String> keys = new ArrayList<>();
        for (String key : of(address).keySet()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * The map field {@code fieldName} of the contract at {@code address}, as committed so far.
     */
    public <K, V> HyperMap<K, V> loadMap(String address, String fieldName, Type keyType, Type valueType) {
        HyperMap<K, V> map = new HyperMap<>();
        map.ledger = this;
        map.contractAddress = address;
        map.keyType = keyType;
        map.setFieldName(fieldName);
        map.setkClass(keyType);
        map.setvClass(valueType);
        Integer size = get(address, map.getSizeKey().getBytes(), Integer.class);
        map.setSize(size == null ? 0 : size);
        return map;
    }

    /**
     * Writes the collection's changes into the ledger.
     */
    public void commit(HyperCollection<?> collection) {
        Map<String, String> data = store.computeIfAbsent(collection.contractAddress, a -> new TreeMap<>());
        for (Map.Entry<String, Object> change : collection.modified().entrySet()) {
            if (change.getValue() == deleteValue) {
                data.remove(change.getKey());
            } else {
                data.put(change.getKey(), gson.toJson(change.getValue()));
            }
        }
        collection.reset();
    }
}
