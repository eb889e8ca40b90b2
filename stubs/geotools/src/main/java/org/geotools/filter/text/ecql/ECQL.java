/*
 * Parses ECQL text by recursive descent (OR, then AND, then NOT, then single conditions) into a
 * filter that only renders a PostGIS SQL condition, placing values in the parameter list and the
 * srid into geometry calls. GeoTools' ECQL.toFilter instead builds OGC filter objects, such as
 * comparisons, spatial operators and Id filters, that can be evaluated against features or
 * visited.
 */
package org.geotools.filter.text.ecql;

/* Stand-in for the GeoTools class of this name (GeoTools is not served by any registry here). */

import org.geotools.filter.text.cql2.CQLException;
import org.opengis.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads an ECQL condition: AND/OR/NOT, comparisons, LIKE/ILIKE, IN, BETWEEN, IS NULL, feature id
 * IN, INCLUDE/EXCLUDE and the spatial tests INTERSECTS, CONTAINS, WITHIN, DISJOINT, CROSSES,
 * OVERLAPS, TOUCHES, EQUALS, DWITHIN and BBOX with WKT geometries. The filter renders as a
 * PostGIS condition whose literals are bound values.
 */
public final class ECQL {
    private static final String[] WKT = {"POINT", "LINESTRING", "POLYGON", "MULTIPOINT", "MULTILINESTRING",
            "MULTIPOLYGON", "GEOMETRYCOLLECTION"};
    /**
     * Spatial tests are limited to these eight plus DWITHIN and BBOX, whereas GeoTools ECQL also
     * accepts BEYOND and RELATE.
     */
    private static final String[] SPATIAL = {"INTERSECTS", "CONTAINS", "WITHIN", "DISJOINT", "CROSSES", "OVERLAPS",
            "TOUCHES", "EQUALS"};

    private final List<String[]> tokens;
    private int pos;

    private ECQL(List<String[]> tokens) {
        this.tokens = tokens;
    }

    public static Filter toFilter(String ecql) throws CQLException {
        if (ecql == null || ecql.trim().isEmpty()) {
            throw new CQLException("Empty ECQL");
        }
        ECQL parser = new ECQL(tokenize(ecql));
        Node node = parser.or();
        if (parser.pos < parser.tokens.size()) {
            throw new CQLException("Unexpected '" + parser.peek() + "' in: " + ecql);
        }
        return node::sql;
    }

    private interface Node {
        String sql(List<Object> params, int srid);
    }

    // ---- grammar

    private Node or() throws CQLException {
        Node left = and();
        while (keyword("OR")) {
            Node l = left, r = and();
            left = (p, s) -> "(" + l.sql(p, s) + " OR " + r.sql(p, s) + ")";
        }
        return left;
    }

    private Node and() throws CQLException {
        Node left = not();
        while (keyword("AND")) {
            Node l = left, r = not();
            left = (p, s) -> "(" + l.sql(p, s) + " AND " + r.sql(p, s) + ")";
        }
        return left;
    }

    private Node not() throws CQLException {
        if (keyword("NOT")) {
            Node inner = not();
            return (p, s) -> "NOT (" + inner.sql(p, s) + ")";
        }
        return primary();
    }

    private Node primary() throws CQLException {
        if (symbol("(")) {
            Node inner = or();
            expect(")");
            return inner;
        }
        if (keyword("INCLUDE")) {
            return (p, s) -> "TRUE";
        }
        if (keyword("EXCLUDE")) {
            return (p, s) -> "FALSE";
        }
        String word = peekKind("id") ? peek().toUpperCase(Locale.ROOT) : "";
        for (String op : SPATIAL) {
            if (word.equals(op) && "(".equals(peekAt(1))) {
                pos++;
                expect("(");
                Node attr = operand();
                expect(",");
                Node geom = operand();
                expect(")");
                return (p, s) -> "ST_" + op.charAt(0) + op.substring(1).toLowerCase(Locale.ROOT)
                        + "(" + attr.sql(p, s) + ", " + geom.sql(p, s) + ")";
            }
        }
        if (word.equals("DWITHIN") && "(".equals(peekAt(1))) {
            pos += 2;
            Node attr = operand();
            expect(",");
            Node geom = operand();
            expect(",");
            Node distance = operand();
            expect(",");
            // The fourth argument, the distance units, is skipped without being read. The distance
            // therefore goes to ST_DWithin in the units of the geometry's system, while GeoTools
            // keeps the units on its DWithin filter.
            pos++;
            expect(")");
            return (p, s) -> "ST_DWithin(" + attr.sql(p, s) + ", " + geom.sql(p, s) + ", " + distance.sql(p, s) + ")";
        }
        if (word.equals("BBOX") && "(".equals(peekAt(1))) {
            pos += 2;
            Node attr = operand();
            List<Node> corners = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                expect(",");
                corners.add(operand());
            }
            // An optional fifth argument, which in GeoTools names the envelope's coordinate
            // system, is skipped here, so the envelope always takes the srid given at rendering.
            if (symbol(",")) {
                pos++;
            }
            expect(")");
            return (p, s) -> attr.sql(p, s) + " && ST_MakeEnvelope(" + corners.get(0).sql(p, s) + ", "
                    + corners.get(1).sql(p, s) + ", " + corners.get(2).sql(p, s) + ", " + corners.get(3).sql(p, s)
                    + ", " + s + ")";
        }
        // A bare IN list is read as a feature id filter. Each id is cut after its last dot and
        // matched as text against a fid column: 'roads.12' binds '12'. GeoTools yields an Id
        // filter that keeps each id whole.
        if (word.equals("IN") && "(".equals(peekAt(1))) {
            pos++;
            List<Node> ids = list();
            return (p, s) -> {
                StringBuilder sql = new StringBuilder("CAST(\"fid\" AS text) IN (");
                for (int i = 0; i < ids.size(); i++) {
                    List<Object> one = new ArrayList<>();
                    ids.get(i).sql(one, s);
                    String id = String.valueOf(one.get(0));
                    p.add(id.substring(id.lastIndexOf('.') + 1));
                    sql.append(i == 0 ? "?" : ", ?");
                }
                return sql.append(")").toString();
            };
        }
        Node left = operand();
        boolean negate = keyword("NOT");
        String not = negate ? "NOT " : "";
        if (keyword("LIKE") || keyword("ILIKE")) {
            String op = tokens.get(pos - 1)[1].toUpperCase(Locale.ROOT);
            Node pattern = operand();
            return (p, s) -> "CAST(" + left.sql(p, s) + " AS text) " + not + op + " " + pattern.sql(p, s);
        }
        if (keyword("IN")) {
            List<Node> values = list();
            return (p, s) -> {
                StringBuilder sql = new StringBuilder(left.sql(p, s)).append(" ").append(not).append("IN (");
                for (int i = 0; i < values.size(); i++) {
                    sql.append(i == 0 ? "" : ", ").append(values.get(i).sql(p, s));
                }
                return sql.append(")").toString();
            };
        }
        if (keyword("BETWEEN")) {
            Node low = operand();
            if (!keyword("AND")) {
                throw new CQLException("BETWEEN without AND");
            }
            Node high = operand();
            return (p, s) -> left.sql(p, s) + " " + not + "BETWEEN " + low.sql(p, s) + " AND " + high.sql(p, s);
        }
        if (negate) {
            throw new CQLException("NOT where LIKE, IN or BETWEEN was expected");
        }
        if (keyword("IS")) {
            String isNot = keyword("NOT") ? "NOT " : "";
            if (!keyword("NULL")) {
                throw new CQLException("IS without NULL");
            }
            return (p, s) -> left.sql(p, s) + " IS " + isNot + "NULL";
        }
        if (peekKind("op")) {
            String op = tokens.get(pos++)[1];
            Node right = operand();
            String sqlOp = "!=".equals(op) ? "<>" : op;
            return (p, s) -> left.sql(p, s) + " " + sqlOp + " " + right.sql(p, s);
        }
        throw new CQLException("A condition was expected at '" + peek() + "'");
    }

    private List<Node> list() throws CQLException {
        expect("(");
        List<Node> values = new ArrayList<>();
        do {
            values.add(operand());
        } while (symbol(","));
        expect(")");
        return values;
    }

    private Node operand() throws CQLException {
        if (pos >= tokens.size()) {
            throw new CQLException("Unexpected end of ECQL");
        }
        String[] token = tokens.get(pos++);
        switch (token[0]) {
            case "str":
                return (p, s) -> {
                    p.add(token[1]);
                    return "?";
                };
            case "num":
                Object number = token[1].matches("-?\\d+") ? (Object) Long.valueOf(token[1]) : Double.valueOf(token[1]);
                return (p, s) -> {
                    p.add(number);
                    return "?";
                };
            case "wkt":
                return (p, s) -> {
                    p.add(token[1]);
                    return "ST_GeomFromText(?, " + s + ")";
                };
            case "qid":
            case "id":
                return (p, s) -> "\"" + token[1].replace("\"", "\"\"") + "\"";
            default:
                throw new CQLException("A value or attribute was expected at '" + token[1] + "'");
        }
    }

    // ---- tokens: kind, text

    private boolean keyword(String word) {
        if (peekKind("id") && peek().equalsIgnoreCase(word)) {
            pos++;
            return true;
        }
        return false;
    }

    private boolean symbol(String symbol) {
        if (pos < tokens.size() && tokens.get(pos)[0].equals("sym") && tokens.get(pos)[1].equals(symbol)) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(String symbol) throws CQLException {
        if (!symbol(symbol)) {
            throw new CQLException("'" + symbol + "' was expected at '" + peek() + "'");
        }
    }

    private String peek() {
        return pos < tokens.size() ? tokens.get(pos)[1] : "<end>";
    }

    private String peekAt(int offset) {
        return pos + offset < tokens.size() ? tokens.get(pos + offset)[1] : null;
    }

    private boolean peekKind(String kind) {
        return pos < tokens.size() && tokens.get(pos)[0].equals(kind);
    }

    private static List<String[]> tokenize(String text) throws CQLException {
        List<String[]> tokens = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                StringBuilder value = new StringBuilder();
                i++;
                while (true) {
                    if (i >= text.length()) {
                        throw new CQLException("Unclosed string in: " + text);
                    }
                    if (text.charAt(i) == '\'') {
                        if (i + 1 < text.length() && text.charAt(i + 1) == '\'') {
                            value.append('\'');
                            i += 2;
                            continue;
                        }
                        i++;
                        break;
                    }
                    value.append(text.charAt(i++));
                }
                tokens.add(new String[]{"str", value.toString()});
            } else if (c == '"') {
                int end = text.indexOf('"', i + 1);
                if (end < 0) {
                    throw new CQLException("Unclosed name in: " + text);
                }
                tokens.add(new String[]{"qid", text.substring(i + 1, end)});
                i = end + 1;
            } else if (Character.isDigit(c) || (c == '-' || c == '.') && i + 1 < text.length()
                    && Character.isDigit(text.charAt(i + 1)) && !lastIsValue(tokens)) {
                int start = i++;
                while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.'
                        || text.charAt(i) == 'E' || text.charAt(i) == 'e')) {
                    i++;
                }
                tokens.add(new String[]{"num", text.substring(start, i)});
            } else if (Character.isLetter(c) || c == '_') {
                int start = i;
                while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '_'
                        || text.charAt(i) == '.' || text.charAt(i) == ':')) {
                    i++;
                }
                String word = text.substring(start, i);
                int next = i;
                while (next < text.length() && Character.isWhitespace(text.charAt(next))) {
                    next++;
                }
                if (isWkt(word) && next < text.length() && (text.charAt(next) == '('
                        || text.regionMatches(true, next, "EMPTY", 0, 5))) {
                    int end = next;
                    if (text.charAt(next) == '(') {
                        int depth = 0;
                        do {
                            if (text.charAt(end) == '(') {
                                depth++;
                            } else if (text.charAt(end) == ')') {
                                depth--;
                            }
                            end++;
                        } while (depth > 0 && end < text.length());
                    } else {
                        end += 5;
                    }
                    tokens.add(new String[]{"wkt", text.substring(start, end)});
                    i = end;
                } else {
                    tokens.add(new String[]{"id", word});
                }
            } else if ("<>!=".indexOf(c) >= 0) {
                String op = i + 1 < text.length() && "=>".indexOf(text.charAt(i + 1)) >= 0 && c != '='
                        ? text.substring(i, i + 2) : String.valueOf(c);
                tokens.add(new String[]{"op", op});
                i += op.length();
            } else if ("(),".indexOf(c) >= 0) {
                tokens.add(new String[]{"sym", String.valueOf(c)});
                i++;
            } else {
                throw new CQLException("Unexpected '" + c + "' in: " + text);
            }
        }
        return tokens;
    }

    private static boolean lastIsValue(List<String[]> tokens) {
        if (tokens.isEmpty()) {
            return false;
        }
        String[] last = tokens.get(tokens.size() - 1);
        return !last[0].equals("op") && !last[0].equals("sym") && !(last[0].equals("id") && isKeyword(last[1]))
                || last[1].equals(")");
    }

    private static boolean isKeyword(String word) {
        return word.matches("(?i)AND|OR|NOT|LIKE|ILIKE|IN|BETWEEN|IS");
    }

    private static boolean isWkt(String word) {
        for (String w : WKT) {
            if (w.equalsIgnoreCase(word)) {
                return true;
            }
        }
        return false;
    }
}
