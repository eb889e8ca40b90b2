/*
 * Contract for one Elasticsearch index template: its name, the pattern of indices it matches, a
 * main index name, an alias and its body.
 */
package cn.syvatec.gtc.bpmnio.define.es.schema.template;

import java.io.IOException;

import org.elasticsearch.common.xcontent.XContentBuilder;

/**
 * 创建索引的接口
 *
 */
public interface TemplateCreator {
    String getTemplateName();

    String getIndexPattern();

    String getMainIndexName();

    String getAlias();

    XContentBuilder getSource() throws IOException;
}
