package cn.syvatec.gtc.bpmnio.define.property;

/**
 * Elasticsearch settings shared by the record indices: dateFormat names the day in a daily index.
 * The server itself is set by spring.elasticsearch.rest.uris.
 */
public class ElasticsearchProperties {
    private String dateFormat;

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }
}
