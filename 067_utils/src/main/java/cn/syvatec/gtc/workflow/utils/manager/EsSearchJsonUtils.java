/*
 * Assembles Elasticsearch query JSON with fastjson. spliceBoolCommomJson runs each condition
 * through RequestConditionUtils.fieldAndJudge, turns each usable one into a term, terms or
 * wildcard clause, and wraps these, with an optional caller clause, in one bool must, so all of
 * them have to match. spliceDefalutOrderJson then adds a sort array to the object that the first
 * method returns.
 */
package cn.syvatec.gtc.workflow.utils.manager;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collection;
import java.util.List;

/**
 * Elasticsearch search bodies built from request conditions. A condition's key is the document
 * field, optionally followed by "_" and the judge (eq, in, like); an explicit requestJudge wins.
 */
public class EsSearchJsonUtils {

    /**
     * {"query":{"bool":{"must":[...]}}}: one clause per condition with a value, plus the given
     * where clause. Date fields of the extension columns are matched on their "InLong" copy.
     */
    public static JSONObject spliceBoolCommomJson(List<RequestCondition> requestConditions, JSONObject whereJson, String databaseType) {
        JSONArray must = new JSONArray();
        if (whereJson != null) {
            // The caller's clause goes first, ahead of every condition clause.
            must.add(whereJson);
        }
        if (requestConditions != null) {
            for (RequestCondition condition : requestConditions) {
                String[] fieldAndJudge = RequestConditionUtils.fieldAndJudge(condition);
                // Conditions with no key, or with a null or empty value, are skipped and so never
                // narrow the search.
                if (fieldAndJudge == null) {
                    continue;
                }
                String key = fieldAndJudge[0];
                String judge = fieldAndJudge[1];
                // A date-typed extension column is matched on its InLong field, so key deadline
                // becomes deadlineInLong.
                if (DatabaseTypeUtils.isDateOfCloumnType(databaseType, key)) {
                    key = key + "InLong";
                }
                must.add(clause(key, judge, condition.getRequestValue()));
            }
        }
        JSONObject bool = new JSONObject();
        bool.put("must", must);
        JSONObject query = new JSONObject();
        query.put("bool", bool);
        JSONObject json = new JSONObject();
        json.put("query", query);
        return json;
    }

    /**
     * Sorts by the two fields, both descending.
     */
    public static void spliceDefalutOrderJson(JSONObject json, String firstField, String secondField) {
        JSONArray sort = new JSONArray();
        // The first field decides the order, and the second only breaks ties.
        sort.add(order(firstField));
        sort.add(order(secondField));
        json.put("sort", sort);
    }

    private static JSONObject clause(String field, String judge, Object value) {
        JSONObject inner = new JSONObject();
        JSONObject clause = new JSONObject();
        // For in, a collection value is used as it is. Any other value is split on commas and
        // trimmed, so "a, b" gives ["a","b"].
        if ("in".equalsIgnoreCase(judge)) {
            JSONArray values = new JSONArray();
            if (value instanceof Collection) {
                values.addAll((Collection<?>) value);
            } else {
                for (String v : String.valueOf(value).split(",")) {
                    values.add(v.trim());
                }
            }
            inner.put(field, values);
            clause.put("terms", inner);
        } else if ("like".equalsIgnoreCase(judge)) {
            // The stars let the value match anywhere inside the field.
            inner.put(field, "*" + value + "*");
            clause.put("wildcard", inner);
        } else {
            inner.put(field, value);
            clause.put("term", inner);
        }
        return clause;
    }

    private static JSONObject order(String field) {
        JSONObject direction = new JSONObject();
        direction.put("order", "desc");
        JSONObject order = new JSONObject();
        order.put(field, direction);
        return order;
    }
}
