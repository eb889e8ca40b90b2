/*
 * Spring-bound settings under app.elasticsearch, adding an index name prefix that defaults to
 * bpmn-record.
 */
package cn.syvatec.gtc.bpmnio.define.property;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "app.elasticsearch")
public class BpmnElasticsearchProperties extends ElasticsearchProperties {
    private String prefix = "bpmn-record";

    /**
     * Sets the date format in the constructor, before binding, so a configured value still
     * replaces yyyy-MM-dd.
     */
    public BpmnElasticsearchProperties(){
        setDateFormat("yyyy-MM-dd");
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
