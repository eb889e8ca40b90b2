/*
 * Builds an Elasticsearch search request body as raw JSON text by appending fragments to one
 * StringBuilder through chained calls, each returning the same instance. Callers must open and
 * close every object or array in order (queryStart/queryEnd, boolStart/boolEnd and the like) and
 * call and() between sibling members, because no method adds commas, braces or checks that they
 * balance. Keys and string values go through escape before they are spliced into quoted positions.
 * toString returns the accumulated text as it stands.
 */
package cn.syvatec.gtc.log.domain.es;

import java.util.Collection;

import org.springframework.data.domain.Pageable;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

public class QueryData {

    /**
     * Shared buffer that every method appends to; nothing resets it, so one instance builds one
     * request body.
     */
    StringBuilder builder = new StringBuilder();


    /**
     * Converts a zero-based page into from/size: page 2 with size 10 gives from 20 and appends
     * "size": 10,"from": 20, with a trailing comma, so the caller must append another member next.
     * A null pageable appends nothing.
     */
    public QueryData page(Pageable pageable) {


        if (pageable != null) {
            int from = pageable.getPageNumber() * pageable.getPageSize();


            size(pageable.getPageSize()).and().from(from).and();
        }
        return this;
    }

    /**
     * The number is written unquoted; a null size throws NullPointerException from toString.
     */
    public QueryData size(Integer size) {

        builder.append("\"size\": ${size}".replace("${size}", size.toString()));

        return this;
    }

    public QueryData from(Integer from) {

        builder.append("\"from\": ${from}".replace("${from}", from.toString()));

        return this;
    }

    public QueryData queryStart() {

        builder.append("\"query\": {");
        return this;
    }

    public QueryData queryEnd() {
        builder.append("}");
        return this;
    }

    public QueryData boolStart() {
        builder.append("\"bool\": {");
        return this;
    }

    public QueryData boolEnd() {
        builder.append("}");
        return this;
    }

    public QueryData shouldStart() {
        builder.append("\"should\": [");
        return this;
    }

    public QueryData shouldEnd() {
        builder.append("]");
        return this;
    }

    public QueryData mustStart() {
        builder.append("\"must\": [");
        return this;
    }

    public QueryData mustEnd() {
        builder.append("]");
        return this;
    }

    /**
     * Appends one clause such as "match": {"user": "bob"}. If type, key or value is null or empty,
     * nothing is appended and the chain continues unchanged.
     */
    public QueryData gneralQuery(String type, String key, String value) {
        if(StringUtils.isEmpty(type) || StringUtils.isEmpty(key) || StringUtils.isEmpty(value)){
            return this;
        }

        builder.append("\"${type}\": {\"${key}\": \"${value}\"}".replace("${type}", escape(type)).replace("${key}", escape(key)).replace("${value}", escape(value)));
        return this;
    }

    public QueryData gneralQuery(String type, String key, Collection<String> values) {
        if(StringUtils.isEmpty(type) || StringUtils.isEmpty(key) || CollectionUtils.isEmpty(values)){
            return this;
        }


        // Joins the escaped values into a JSON array, with a comma before every element except the
        // first: values a and b give ["a","b"].
        StringBuilder b = new StringBuilder();
        boolean isStart = true;
        b.append("[");
        for (String s : values) {
            if (isStart) {
                isStart = false;
            } else {
                b.append(",");
            }
            b.append("\"").append(escape(s)).append("\"");
        }
        b.append("]");
        builder.append("\"${type}\": {\"${key}\": ${value}}".replace("${type}", escape(type)).replace("${key}", escape(key)).replace("${value}", b.toString()));
        return this;
    }

    public QueryData and() {
        builder.append(",");
        return this;
    }

    /**
     * Opens an object holding a range member; gte, lte or between supplies its body and rangeEnd
     * closes the object.
     */
    public QueryData rangeStart() {
        builder.append("{\"range\":");
        return this;
    }

    public QueryData gte(String key, String begin) {
        builder.append("{\"${key}\": {\"gte\": \"${begin}\"}}".replace("${key}", escape(key)).replace("${begin}", escape(begin)));
        return this;
    }
    public QueryData lte(String key, String end) {
        builder.append("{\"${key}\": {\"lte\": \"${end}\"}}".replace("${key}", escape(key)).replace("${end}", escape(end)));
        return this;
    }
    /**
     * Both bounds are inclusive and written as quoted strings, so a timestamp 1000 is sent as
     * "1000".
     */
    public QueryData between(String key, String begin,String end) {
        builder.append("{\"${key}\": {\"gte\": \"${begin}\",\"lte\": \"${end}\"}}".replace("${key}", escape(key)).replace("${begin}", escape(begin)).replace("${end}", escape(end)));
        return this;
    }

    public QueryData rangeEnd() {
        builder.append("}");
        return this;
    }

    public QueryData start() {
        builder.append("{");
        return this;
    }
    public QueryData end() {
        builder.append("}");
        return this;
    }

    public QueryData nestedStart(String path) {
        builder.append("\"nested\": {\"path\": \"${path}\"".replace("${path}", escape(path)));

        return this;
    }

    public QueryData nestedEnd() {

        builder.append("}");

        return this;
    }

    /**
     * Entries from desc and asc are not separated automatically; and() is needed between them
     * inside the brackets.
     */
    public QueryData sortStart() {

        builder.append("\"sort\": [ ");

        return this;
    }

    public QueryData desc(String key) {

        builder.append("{ \"${key}\":   { \"order\": \"desc\" }}".replace("${key}", escape(key)));

        return this;
    }

    public QueryData asc(String key) {

        builder.append("{ \"${key}\":   { \"order\": \"asc\" }}".replace("${key}", escape(key)));

        return this;
    }
    public QueryData sortEnd() {

        builder.append("]");
        return this;
    }

    public QueryData aggsStart() {

        builder.append("\"aggs\": {");
        return this;
    }

    public QueryData aggsEnd() {

        builder.append("}");
        return this;
    }

    public QueryData generalStart(){
        builder.append("{");

        return this;
    }

    public QueryData generalEnd(){
        builder.append("}");

        return this;
    }

    public QueryData customStart(String key) {

        builder.append("\"${key}\": {".replace("${key}", escape(key)));
        return this;
    }

    public QueryData customEnd() {
        builder.append("}");

        return this;
    }

    public QueryData fieldSet(String key, String value) {

        builder.append("\"${key}\": \"${value}\"".replace("${key}", escape(key)).replace("${value}", escape(value)));
        return this;
    }
    public QueryData fieldSet(String key, Integer value) {

        builder.append("\"${key}\": ${value}".replace("${key}", escape(key)).replace("${value}", value.toString()));
        return this;
    }

    /**
     * Escapes double quotes and backslashes, and writes each control character below 0x20 as a
     * backslash-u escape with four hex digits, so a newline (0x0a) becomes backslash, u, 000a;
     * other characters pass through. A null input returns null, and String.replace then throws
     * NullPointerException when that null is used as a replacement.
     */
    private static String escape(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') {
                sb.append("\\\"");
            } else if (c == '\\') {
                sb.append("\\\\");
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }




    /**
     * Returns the text built so far without clearing the buffer, so later appends extend the same
     * text.
     */
    @Override
    public String toString() {
        return builder.toString();
    }
}
