/*
 * Evaluates a DSL query string against the in-memory entities of AtlasStandIn, covering part of
 * the Atlas DSL grammar.
 */
package stubs.dg;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Part of the Atlas stand-in: runs a DSL query over the entities in memory.
 * {@code [from] Type [where] cond [groupby(attr)] [select count(), attr] [orderby attr|count() [asc|desc]]
 * [limit n] [offset n]}; conditions: =, !=, <, >, <=, >=, like ('*' wildcards), between .. and ..,
 * Type isa Classification, has attr, and, or, not, parentheses (adjacent conditions are and-ed).
 */
class AtlasDsl {
    private final AtlasStandIn atlas;
    private final List<String> tokens = new ArrayList<>();
    private int pos;

    AtlasDsl(AtlasStandIn atlas, String query) {
        this.atlas = atlas;
        java.util.regex.Matcher m = Pattern.compile("\\s*('(?:[^']|'')*'|\"[^\"]*\"|<=|>=|!=|[=<>(),]|[^\\s=<>(),!]+)").matcher(query);
        int at = 0;
        while (at < query.length() && m.find(at) && m.start() == at) {
            tokens.add(m.group(1));
            at = m.end();
        }
        if (query.substring(at).trim().length() > 0) {
            throw new IllegalArgumentException("cannot read '" + query.substring(at) + "'");
        }
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> run(Integer apiLimit, Integer apiOffset) {
        accept("from");
        String typeName = next();
        accept("where");
        Predicate<Map<String, Object>> condition = e -> true;
        if (!atClause()) {
            condition = or();
        }
        String groupBy = null;
        List<String> select = new ArrayList<>();
        String orderBy = null;
        boolean desc = false;
        int limit = Integer.MAX_VALUE;
        int offset = 0;
        while (pos < tokens.size()) {
            String keyword = next().toLowerCase();
            if (keyword.equals("groupby")) {
                expect("(");
                groupBy = next();
                expect(")");
            } else if (keyword.equals("select")) {
                do {
                    String item = next();
                    if (accept("(")) {
                        expect(")");
                        item = item + "()";
                    }
                    select.add(item);
                } while (accept(","));
            } else if (keyword.equals("orderby")) {
                orderBy = next();
                if (accept("(")) {
                    expect(")");
                    orderBy = orderBy + "()";
                }
                if (accept("desc")) {
                    desc = true;
                } else {
                    accept("asc");
                }
            } else if (keyword.equals("limit")) {
                limit = Integer.parseInt(next());
            } else if (keyword.equals("offset")) {
                offset = Integer.parseInt(next());
            } else {
                throw new IllegalArgumentException("unexpected '" + keyword + "'");
            }
        }
        Predicate<Map<String, Object>> where = condition;
        List<Map<String, Object>> found = atlas.entities.values().stream()
                .filter(e -> typeName.equals(e.get("typeName")) && where.test(e)).collect(Collectors.toList());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("queryType", "DSL");
        if (groupBy != null || !select.isEmpty()) {
            List<List<Object>> rows = new ArrayList<>();
            if (groupBy != null) {
                String key = groupBy;
                Map<Object, List<Map<String, Object>>> groups = found.stream()
                        .collect(Collectors.groupingBy(e -> String.valueOf(value(e, key)), LinkedHashMap::new, Collectors.toList()));
                groups.forEach((k, members) -> rows.add(row(select, members)));
            } else if (select.stream().anyMatch(s -> s.endsWith("()"))) {
                rows.add(row(select, found));
            } else {
                found.forEach(e -> rows.add(row(select, java.util.Collections.singletonList(e))));
            }
            if (orderBy != null) {
                int index = select.indexOf(orderBy);
                if (index >= 0) {
                    Comparator<List<Object>> byColumn = (x, y) -> compare(x.get(index), y.get(index));
                    rows.sort(desc ? byColumn.reversed() : byColumn);
                }
            }
            Map<String, Object> attributes = new LinkedHashMap<>();
            attributes.put("name", select);
            attributes.put("values", page(rows, limit, offset, apiLimit, apiOffset));
            result.put("attributes", attributes);
            return result;
        }
        if (orderBy != null) {
            String key = orderBy;
            Comparator<Map<String, Object>> byKey = (x, y) -> compare(value(x, key), value(y, key));
            found.sort(desc ? byKey.reversed() : byKey);
        }
        result.put("entities", page(found, limit, offset, apiLimit, apiOffset).stream().map(atlas::header).collect(Collectors.toList()));
        return result;
    }

    private static <T> List<T> page(List<T> all, int limit, int offset, Integer apiLimit, Integer apiOffset) {
        List<T> page = all.stream().skip(offset).limit(limit).collect(Collectors.toList());
        return page.stream().skip(apiOffset == null ? 0 : apiOffset).limit(apiLimit == null || apiLimit <= 0 ? Long.MAX_VALUE : apiLimit)
                .collect(Collectors.toList());
    }

    private List<Object> row(List<String> select, List<Map<String, Object>> members) {
        List<Object> row = new ArrayList<>();
        for (String item : select) {
            // count() is the only aggregate that is computed. An item with an argument, such as
            // max(attr), fails earlier with "')' expected", and any other empty call is read as an
            // attribute, where Atlas computes max, min and sum.
            row.add(item.equalsIgnoreCase("count()") ? members.size() : value(members.get(0), item));
        }
        return row;
    }

    // ---- conditions

    private Predicate<Map<String, Object>> or() {
        Predicate<Map<String, Object>> left = and();
        while (accept("or")) {
            left = left.or(and());
        }
        return left;
    }

    private Predicate<Map<String, Object>> and() {
        Predicate<Map<String, Object>> left = unary();
        while (pos < tokens.size() && !atClause() && !peek().equals(")") && !peek().equalsIgnoreCase("or")) {
            if (!accept("and")) {
                accept("where");
            }
            left = left.and(unary());
        }
        return left;
    }

    private Predicate<Map<String, Object>> unary() {
        if (accept("not")) {
            return unary().negate();
        }
        if (accept("(")) {
            Predicate<Map<String, Object>> inner = or();
            expect(")");
            return inner;
        }
        String name = next();
        if (accept("isa")) {
            String classification = literal(next());
            return e -> AtlasStandIn.classificationNames(e).contains(classification);
        }
        if (name.equalsIgnoreCase("has")) {
            String attribute = next();
            return e -> value(e, attribute) != null;
        }
        String op = next().toLowerCase();
        if (op.equals("between")) {
            String low = literal(next());
            expect("and");
            String high = literal(next());
            return e -> value(e, name) != null && compare(value(e, name), low) >= 0 && compare(value(e, name), high) <= 0;
        }
        String expected = literal(next());
        switch (op) {
            case "=":
                return e -> compare(value(e, name), expected) == 0;
            case "!=":
                return e -> compare(value(e, name), expected) != 0;
            case "<":
                return e -> value(e, name) != null && compare(value(e, name), expected) < 0;
            case ">":
                return e -> value(e, name) != null && compare(value(e, name), expected) > 0;
            case "<=":
                return e -> value(e, name) != null && compare(value(e, name), expected) <= 0;
            case ">=":
                return e -> value(e, name) != null && compare(value(e, name), expected) >= 0;
            case "like":
                Pattern pattern = Pattern.compile(("\\Q" + expected + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q"));
                return e -> value(e, name) != null && pattern.matcher(String.valueOf(value(e, name))).matches();
            default:
                throw new IllegalArgumentException("unknown operator '" + op + "'");
        }
    }

    @SuppressWarnings("unchecked")
    private static Object value(Map<String, Object> entity, String name) {
        // A dotted name keeps only its last part and reads it from the entity itself, so db.name
        // gives the entity's own name rather than following the db reference as Atlas does.
        String key = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : name;
        switch (key) {
            case "__guid":
                return entity.get("guid");
            case "__state":
                return entity.get("status");
            case "__typeName":
                return entity.get("typeName");
            case "__timestamp":
                return entity.get("createTime");
            case "__modificationTimestamp":
                return entity.get("updateTime");
            case "__createdBy":
                return entity.get("createdBy");
            default:
                return ((Map<String, Object>) entity.get("attributes")).get(key);
        }
    }

    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        try {
            return Double.compare(Double.parseDouble(a.toString()), Double.parseDouble(b.toString()));
        } catch (NumberFormatException ex) {
            return a.toString().compareTo(b.toString());
        }
    }

    private static String literal(String token) {
        if (token.length() >= 2 && (token.startsWith("'") && token.endsWith("'") || token.startsWith("\"") && token.endsWith("\""))) {
            return token.substring(1, token.length() - 1).replace("''", "'");
        }
        return token;
    }

    // ---- tokens

    private boolean atClause() {
        return pos >= tokens.size() || peek().toLowerCase().matches("groupby|select|orderby|limit|offset");
    }

    private String peek() {
        return tokens.get(pos);
    }

    private String next() {
        if (pos >= tokens.size()) {
            throw new IllegalArgumentException("unexpected end");
        }
        return tokens.get(pos++);
    }

    private boolean accept(String word) {
        if (pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(word)) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(String word) {
        if (!accept(word)) {
            throw new IllegalArgumentException("'" + word + "' expected");
        }
    }
}
