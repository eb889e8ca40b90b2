package org.geotools.data;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.opengis.filter.Filter;
import org.opengis.filter.sort.SortBy;

import java.util.Arrays;
import java.util.List;

public class Query {
    /**
     * Every feature, every attribute.
     */
    public static final Query ALL = new Query();

    private String typeName;
    private Filter filter = Filter.INCLUDE;
    private String[] propertyNames;
    private Integer startIndex;
    private int maxFeatures = Integer.MAX_VALUE;
    private SortBy[] sortBy;

    public Query() {
    }

    public Query(String typeName) {
        this.typeName = typeName;
    }

    public Query(String typeName, Filter filter) {
        this(typeName);
        setFilter(filter);
    }

    public Query(String typeName, Filter filter, String[] propertyNames) {
        this(typeName, filter);
        this.propertyNames = propertyNames;
    }

    public String getTypeName() {
        return typeName;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter == null ? Filter.INCLUDE : filter;
    }

    /**
     * The attributes to read; null for all.
     */
    public String[] getPropertyNames() {
        return propertyNames;
    }

    public void setPropertyNames(String[] propertyNames) {
        this.propertyNames = propertyNames;
    }

    public void setPropertyNames(List<String> propertyNames) {
        this.propertyNames = propertyNames == null ? null : propertyNames.toArray(new String[0]);
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public int getMaxFeatures() {
        return maxFeatures;
    }

    public void setMaxFeatures(int maxFeatures) {
        this.maxFeatures = maxFeatures;
    }

    public SortBy[] getSortBy() {
        return sortBy;
    }

    public void setSortBy(SortBy[] sortBy) {
        this.sortBy = sortBy;
    }

    @Override
    public String toString() {
        return "Query " + typeName + " " + Arrays.toString(propertyNames);
    }
}
