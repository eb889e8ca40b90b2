/*
 * Turns request parameters into Spring Data paging and sorting, and a Sort into JPA criteria
 * orders. toOrderByMap produces the map that toPageable consumes, and the Sort from toPageable can
 * then be passed to toOrders.
 */
package cn.syvatec.gtc.utils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Order;
import javax.persistence.criteria.Root;

import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * 分页、排序参数转换
 */
public class HttpUtils {
    private static final String ORDER_BY_PREFIX = "orderBy-";

    private HttpUtils() {
    }

    /**
     * @param pageNumber 页码（从1开始），小于等于0表示不分页
     * @param pageSize   每页记录数，小于等于0表示不分页
     * @param orderBy    字段名 -> 是否升序
     */
    public static Pageable toPageable(int pageNumber, int pageSize, Map<String, Boolean> orderBy) {
        // Sort keys follow the map's iteration order, which is insertion order when the map comes
        // from toOrderByMap. A null or false value gives a descending order.
        Sort sort = Sort.by(orderBy.entrySet().stream()
                .map(entry -> Boolean.TRUE.equals(entry.getValue())
                        ? Sort.Order.asc(entry.getKey())
                        : Sort.Order.desc(entry.getKey()))
                .collect(Collectors.toList()));
        // "Unpaged" still returns a single page of Integer.MAX_VALUE rows that keeps the sort. For
        // example, (0, 20) gives page 0 with size MAX_VALUE.
        if (pageNumber <= 0 || pageSize <= 0) {
            return PageRequest.of(0, Integer.MAX_VALUE, sort);
        }
        // Converts the 1-based page number to 0-based. pageNumber 3 with size 10 gives PageRequest
        // page 2, which covers rows 20–29.
        return PageRequest.of(pageNumber - 1, pageSize, sort);
    }

    /**
     * 取出请求参数中的 orderBy-字段名=true|false
     */
    public static Map<String, Boolean> toOrderByMap(Map<String, String> requestParams) {
        Map<String, Boolean> orderBy = new LinkedHashMap<>();
        requestParams.forEach((key, value) -> {
            // A bare "orderBy-" is skipped. Only "true", in any case, parses as ascending, so
            // orderBy-name=TRUE sorts name ascending and orderBy-name=yes sorts it descending.
            if (key.startsWith(ORDER_BY_PREFIX) && key.length() > ORDER_BY_PREFIX.length()) {
                orderBy.put(key.substring(ORDER_BY_PREFIX.length()), Boolean.parseBoolean(value));
            }
        });
        return orderBy;
    }

    /**
     * Each sort property is resolved as an attribute path on root, keeping the Sort's order and
     * direction.
     */
    public static List<Order> toOrders(Sort sort, CriteriaBuilder cb, Root<?> root) {
        return sort.stream()
                .map(order -> order.isAscending()
                        ? cb.asc(root.get(order.getProperty()))
                        : cb.desc(root.get(order.getProperty())))
                .collect(Collectors.toList());
    }
}
