/*
 * Contract for supplying one Elasticsearch index: its name, its settings-and-mappings body as an
 * XContentBuilder, and an alias.
 */
package cn.syvatec.gtc.bpmnio.define.es.schema.Indexs;

import java.io.IOException;

import org.elasticsearch.common.xcontent.XContentBuilder;
import org.springframework.stereotype.Component;

/**
 * 创建索引的接口
 *
 */
@Component
public interface IndexCreator {
    /**
     * 获取索引名称
     *
     * @return 索引名称
     */
    String getIndexName();

    /**
     * 获取索引的设置
     *
     * @return 索引的设置
     */
    //读取索引下的setting,mapping
    XContentBuilder getSource() throws IOException;

    /**
     * Returns the alias name that goes with the index named by getIndexName.
     */
    String getAlias();
}
