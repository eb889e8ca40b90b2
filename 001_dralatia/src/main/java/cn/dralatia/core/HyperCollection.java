package cn.dralatia.core;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * A contract field kept in the ledger: each element under its own ledger key (the field's prefix
 * and the element's key), the element count under the size key. Changes are staged and handed to
 * the ledger by {@link #modified()}.
 */
public abstract class HyperCollection<K> {

    protected String fieldName;

    protected int size;

    protected String contractAddress;

    protected LedgerProxy ledger;

    protected Gson gson = new Gson();

    /**
     * Type of the keys, to read them back from ledger keys.
     */
    Type keyType;

    void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    void setSize(int size) {
        this.size = size;
    }

    protected String getLedgerKeyPrefix() {
        return fieldName + ".";
    }

    protected String getSizeKey() {
        return fieldName + "#size";
    }

    protected abstract String getLedgerKey(K key);

    public abstract boolean isUpdated();

    /**
     * Ledger key to new value ({@link LedgerProxy#deleteValue} to delete) of every change.
     */
    public abstract Map<String, Object> modified();

    public abstract void reset();
}
