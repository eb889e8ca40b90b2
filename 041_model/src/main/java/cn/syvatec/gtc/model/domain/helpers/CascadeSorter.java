/*
 * Sorts List-valued collection fields of an object in place, reading and comparing field values
 * through reflection. A sorter is built either from a comma-separated expression, whose orders
 * apply to every List field declared on the object's class, or from order.-prefixed request
 * parameters, whose dotted keys become rules for the object's own fields plus child sorters keyed
 * by the first segment. cascadeSort applies own rules if there are any, otherwise the default
 * orders, then passes each child sorter its field's value, or each element of a List value, one
 * level deeper. Reflective lookup failures are ignored.
 */
package cn.syvatec.gtc.model.domain.helpers;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableList;
import lombok.EqualsAndHashCode;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

/***
 * 级联排序器，支持对象内嵌集合的深度排序。
 *
 * 可以根据字符串表达式进行初始构建，表达式格式：
 * expr = order[, order], at least one order.
 * order = column | -column
 *
 * 也可以根据Map<string, string[]>进行初始构建，这种构建方法专用于根据http query params构建，
 * 以order.为key的参数构筑排序规则，类似order.xxx.yyy[0]=-field1，排序支持级联，深度受限。
 */
@EqualsAndHashCode(exclude = "children")
public class CascadeSorter {
    /**
     * Used both as a literal prefix check and, in replaceFirst, as a regex whose dot matches any
     * character; since the key already starts with it, the first match is the prefix itself.
     */
    private static final String ORDER_PREFIX = "order.";
    /**
     * Accepts only a word name with an optional leading minus, so of(String) drops dotted paths
     * such as gate.name as well as blank entries.
     */
    private static final String ORDER_REGEX = "^-?\\w+$";
    private static final int DEPTH_LIMIT = 5; // 集合对象嵌套的深度限制，超限排序停止，看情况修改。
    private static final int CHILD_AS_DEPTH = 1; // 子集合对象与父集合对象的嵌套关系代表了深度的递增，映射到关系上是1:N，固定为1。

    private ImmutableList<ImmutablePair<String, Boolean>> defaultOrders; // 操作对象中所有集合属性按照defaultOrders规则排序。
    private ImmutableList<ImmutablePair<String, ImmutableList<ImmutablePair<String, Boolean>>>> rules; // 级联排序只按照指定集合属性的规则排序，其他默认操作对象的许多集合不动。
    /**
     * Each pair maps a field name on this object to the sorter built from the rest of the rule
     * keys that began with that name; it is left out of equals and hashCode.
     */
    private ImmutableList<ImmutablePair<String, CascadeSorter>> children;


    /***
     * 根据字符串表达式初始构造一个砖石排序器。
     * expr = order[, order], at least one order.
     * order = column | -column
     */
    public static CascadeSorter of(String defaultSortsExpr) {
        // Entries failing ORDER_REGEX are dropped without notice; if none survive, the sorter has
        // no orders and cascadeSort does nothing.
        List<String> defaultOrders = Arrays.stream(defaultSortsExpr.split(","))
                .map(String::trim)
                .filter(sort -> sort.matches(ORDER_REGEX))
                .collect(Collectors.toList());

        return new CascadeSorter(defaultOrders);
    }

    /***
     * 根据Map<string, string[]>初始构造一个砖石排序器。
     * Map<string, string[]>专用于http query params -- CascadeSorter.of(httpRequest.getParameterMap())
     *
     * 以下是参数样本：key以order.为前缀，后面是集合属性路径，值为排序字段，可以逐个指定多个排序字段。
     * order.bis.index=-gate.name&order.bis.index=index&order.bis.subSheet[]=index -> map with 2 entries:
     *                                                                                key = "bis.index", values = ["-gate.name", "index"]
     *                                                                                key = "bis.subSheet[]", value = ["index"]
     */
    public static CascadeSorter of(Map<String, String[]> parameterMap) {
        // Keeps insertion order, so rules later run in the order the parameter map yields its
        // entries.
        LinkedHashMap<String, ImmutableList<ImmutablePair<String, Boolean>>> allRules = new LinkedHashMap<>();
        for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
            if (!entry.getKey().startsWith(ORDER_PREFIX)) continue;
            // Example: order.bis.index becomes bis.index; a key that is exactly order. becomes
            // empty and is skipped below.
            String key = entry.getKey().replaceFirst(ORDER_PREFIX, "");
            String[] val = entry.getValue();
            if (Strings.isNullOrEmpty(key) || val.length <= 0) continue;

            // Each value keeps its own sign, so [-gate.name, index] becomes (gate.name,
            // descending), (index, ascending); unlike of(String), no pattern filter applies here,
            // so dotted paths are allowed.
            List<ImmutablePair<String, Boolean>> bys = Arrays.stream(val)
                    .map(CascadeSorter::orderStringToPair)
                    .collect(Collectors.toList());
            allRules.put(key, ImmutableList.copyOf(bys));
        }

        return new CascadeSorter(allRules);
    }

    private static ImmutablePair<String, Boolean> orderStringToPair(String order) {
        // A leading minus means descending and is stripped; anything else, including an empty
        // string, is ascending and kept whole.
        boolean asc = !order.startsWith("-");
        return ImmutablePair.of(asc ? order : order.substring(1), asc);
    }

    private CascadeSorter(List<String> defaultOrders) {
        initByDefaultOrders(defaultOrders);
    }

    private CascadeSorter(LinkedHashMap<String, ImmutableList<ImmutablePair<String, Boolean>>> ruleMap) {
        initByRuleMap(ruleMap);
    }

    /***
     * 级联排序对象，对象中集合属性根据构造砖石排序器时传入的defaultOrders或rules规则排序，并由子排序器递推到嵌套对象。
     * @param entity 操作对象，entity中集合属性根据规则排序。
     */
    public void cascadeSort(Object entity) {
        // Starts at depth 1, so with DEPTH_LIMIT 5 the root and at most three nested levels
        // (depths 2 to 4) are processed.
        cascadeSort(entity, CHILD_AS_DEPTH);
    }

    private void cascadeSort(Object entity, int depth) {
        // This check runs before any sorting, so an object reached at depth 5 is left entirely
        // untouched.
        if (depth >= DEPTH_LIMIT) return;

        // Own rules take precedence over defaultOrders; each init method empties the other list,
        // so a sorter never holds both. When both are empty the method returns before deepSort is
        // reached.
        if (!rules.isEmpty()) {
            sortByRules(entity);
        } else if (!defaultOrders.isEmpty()) {
            sortByDefaultOrders(entity);
        } else {
            return;
        }

        deepSort(entity, depth);
    }

    private void initByDefaultOrders(List<String> defaultOrders) {
        List<ImmutablePair<String, Boolean>> rulePairs = defaultOrders.stream()
                .map(CascadeSorter::orderStringToPair)
                .collect(Collectors.toList());

        this.defaultOrders = ImmutableList.copyOf(rulePairs);
        this.rules = ImmutableList.of();
        this.children = ImmutableList.of();
    }

    private void initByRuleMap(LinkedHashMap<String, ImmutableList<ImmutablePair<String, Boolean>>> ruleMap) {
        // parse properties for field tree on which we can simply cascadeSort!
        LinkedHashMap<String, ImmutableList<ImmutablePair<String, Boolean>>> ownRules = new LinkedHashMap<>();
        LinkedHashMap<String, LinkedHashMap<String, ImmutableList<ImmutablePair<String, Boolean>>>> childrenRules = new LinkedHashMap<>();
        for (Map.Entry<String, ImmutableList<ImmutablePair<String, Boolean>>> rule : ruleMap.entrySet()) {
            String ruleKey = rule.getKey();
            ImmutableList<ImmutablePair<String, Boolean>> ruleVal = rule.getValue();

            // Example: bis.index splits into bis and index, so bis goes into childrenRules with
            // key index, while a single-segment key such as bis becomes an own rule for field bis.
            String[] keySegments = ruleKey.split("\\.");
            if (1 == keySegments.length) {
                ownRules.put(ruleKey, ruleVal);
                continue;
            }

            String fieldName = keySegments[0];
            // Cuts off the first segment and its dot, so a.b.c leaves b.c for the child sorter to
            // split again in the same way.
            String childKey = ruleKey.substring(fieldName.length() + 1);
            if (!childrenRules.containsKey(fieldName)) {
                childrenRules.put(fieldName, new LinkedHashMap<>());
            }
            childrenRules.get(fieldName).put(childKey, rule.getValue());
        }

        rules = ImmutableList.copyOf(ownRules.entrySet().stream()
                .map(entry -> ImmutablePair.of(entry.getKey(), entry.getValue()))
                .collect(Collectors.toList()));

        // Child sorters are built through the rule-map constructor, so the splitting recurses once
        // for every remaining key segment.
        children = ImmutableList.copyOf(childrenRules.entrySet().stream()
                .map(entry -> ImmutablePair.of(entry.getKey(), new CascadeSorter(entry.getValue())))
                .collect(Collectors.toList()));

        defaultOrders = ImmutableList.of();
    }

    private void sortByDefaultOrders(Object entity) {
        // getDeclaredFields covers only fields declared on the runtime class itself, not inherited
        // ones; collections that are not Lists, such as sets, are skipped.
        for (Field field : entity.getClass().getDeclaredFields()) {
            if (!Collection.class.isAssignableFrom(field.getType())) continue;
            field.setAccessible(true);
            try {
                Object fieldValue = field.get(entity);
                if (null == fieldValue || !(fieldValue instanceof List)) continue;
                shallowSort((List) fieldValue, defaultOrders);
            } catch (ReflectiveOperationException e) {
                // noop
            }
        }
    }

    private void sortByRules(Object entity) {
        for (ImmutablePair<String, ImmutableList<ImmutablePair<String, Boolean>>> rule : rules) {
            String fieldName = rule.getKey();
            try {
                // A missing field throws NoSuchFieldException, which the catch below absorbs, so
                // the remaining rules still run.
                Field field = entity.getClass().getDeclaredField(fieldName);
                if (!Collection.class.isAssignableFrom(field.getType())) continue;
                field.setAccessible(true);
                Object fieldValue = field.get(entity);
                if (null == fieldValue || !(fieldValue instanceof List)) continue;
                shallowSort((List) fieldValue, rule.getValue());
            } catch (ReflectiveOperationException e) {
                // noop
            }
        }
    }

    private void deepSort(Object entity, int depth) {
        for (ImmutablePair<String, CascadeSorter> child : children) {
            String fieldName = child.getKey();
            CascadeSorter childSorter = child.getValue();
            try {
                Field field = entity.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                Object fieldValue = field.get(entity);
                if (null == fieldValue) continue;
                // A List field fans out to each of its elements; any other non-null value is
                // itself treated as the nested object.
                if (fieldValue instanceof List) {
                    for (Object childEntity : (List) fieldValue) {
                        childSorter.cascadeSort(childEntity, depth + CHILD_AS_DEPTH);
                    }
                } else {
                    childSorter.cascadeSort(fieldValue, depth + CHILD_AS_DEPTH);
                }
            } catch (ReflectiveOperationException e) {
                // noop
            }
        }
    }

    private void shallowSort(List<Object> entities, List<ImmutablePair<String, Boolean>> orders) {
        // Collections.sort is stable, so elements that tie on every order keep their relative
        // order.
        Collections.sort(entities, (o1, o2) -> {
            // Null elements sort after non-null ones whatever the direction.
            if (null == o1 && null == o2) return 0;
            if (null == o1) return 1;
            if (null == o2) return -1;

            Class<?> cls = o1.getClass();
            examProps:
            for (Pair<String, Boolean> order : orders) {
                String[] keys = order.getKey().split("\\.");
                boolean asc = order.getValue();

                Class<?> clazz = cls;
                // rightValue follows o1 and leftValue follows o2 along the dotted path, with each
                // field looked up on o2's class at that level.
                Object rightValue = o1;
                Object leftValue = o2;
                for (String key : keys) {
                    try {
                        Field field = clazz.getDeclaredField(key);
                        field.setAccessible(true);
                        leftValue = field.get(leftValue);
                        rightValue = field.get(rightValue);
                        // If both path values are null this order is a tie and the next order is
                        // tried; if only one side is null, the object whose value is null sorts
                        // last, and asc does not flip this.
                        if (null == leftValue && null == rightValue) continue examProps;
                        if (null == leftValue) return -1;
                        if (null == rightValue) return 1;
                        clazz = leftValue.getClass();
                    } catch (ReflectiveOperationException ignored) { }
                }

                // Example: orders (gate.name, false), (index, true) compare o1.gate.name with
                // o2.gate.name and negate the result for descending; only on a tie, or a
                // non-Comparable value, is index then compared ascending.
                if (rightValue instanceof Comparable) {
                    int compared = ((Comparable) rightValue).compareTo(leftValue);
                    if (0 != compared) return asc ? compared : -compared;
                }
            }

            // Reached when every order ties or no order yields a Comparable difference.
            return 0;
        });
    }
}
