package com.esri.sde.sdk.client;

/* Stand-in for the ArcSDE Java client class of this name (not served by any registry here). */

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

/**
 * One row: the column definitions and the value of each column.
 */
public class SeRow {
    private final SeColumnDefinition[] columns;
    private final Object[] values;

    public SeRow(SeColumnDefinition[] columns, Object[] values) {
        this.columns = columns;
        this.values = values;
    }

    public int getNumColumns() {
        return columns.length;
    }

    public SeColumnDefinition getColumnDef(int i) throws SeException {
        if (i < 0 || i >= columns.length) {
            throw new SeException("No column " + i);
        }
        return columns[i];
    }

    private <T> T value(int i, Class<T> type) throws SeException {
        getColumnDef(i);
        Object value = values[i];
        if (value != null && !type.isInstance(value)) {
            throw new SeException("Column " + columns[i].getName() + " is not " + type.getSimpleName());
        }
        return type.cast(value);
    }

    public Calendar getTime(int i) throws SeException {
        return value(i, Calendar.class);
    }

    public ByteArrayInputStream getClob(int i) throws SeException {
        String text = value(i, String.class);
        return text == null ? null : new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    public ByteArrayInputStream getNClob(int i) throws SeException {
        return getClob(i);
    }

    public Short getShort(int i) throws SeException {
        return value(i, Short.class);
    }

    public Integer getInteger(int i) throws SeException {
        return value(i, Integer.class);
    }

    public Long getLong(int i) throws SeException {
        return value(i, Long.class);
    }

    public Float getFloat(int i) throws SeException {
        return value(i, Float.class);
    }

    public Double getDouble(int i) throws SeException {
        return value(i, Double.class);
    }

    public SeShape getShape(int i) throws SeException {
        return value(i, SeShape.class);
    }

    public String getUuid(int i) throws SeException {
        return value(i, String.class);
    }

    public String getNString(int i) throws SeException {
        return value(i, String.class);
    }

    public String getString(int i) throws SeException {
        return value(i, String.class);
    }

    public SeXmlDoc getXml(int i) throws SeException {
        String text = value(i, String.class);
        return text == null ? null : new SeXmlDoc(text);
    }
}
