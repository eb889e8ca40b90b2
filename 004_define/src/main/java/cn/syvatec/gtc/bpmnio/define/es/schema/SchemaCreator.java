/*
 * Runs once the application is ready and goes through every TemplateCreator bean in turn. For each
 * one, it stores the index template in Elasticsearch, then creates the creator's main index if
 * that index does not exist yet. The template matches new indices by pattern and gives them the
 * creator's mapping and alias. A failure for one creator is logged, and the loop moves on to the
 * next creator.
 */
package cn.syvatec.gtc.bpmnio.define.es.schema;

import cn.syvatec.gtc.bpmnio.define.es.schema.template.TemplateCreator;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.elasticsearch.action.admin.indices.alias.Alias;
import org.elasticsearch.action.admin.indices.create.CreateIndexRequest;
import org.elasticsearch.action.admin.indices.get.GetIndexRequest;
import org.elasticsearch.action.admin.indices.template.put.PutIndexTemplateRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Component;

/**
 * At start, puts each template into Elasticsearch and creates its main index when missing; the
 * template gives that index its mapping and alias.
 */
@Component
public class SchemaCreator {
    private static final Logger log = LoggerFactory.getLogger(SchemaCreator.class);

    @Autowired
    RestHighLevelClient client;

    @Autowired
    List<TemplateCreator> templateCreators;

    /**
     * Runs on ApplicationReadyEvent, after the context has fully started, so the client and every
     * creator bean are already injected.
     */
    @EventListener(ApplicationReadyEvent.class)
    public void createSchema() {
        for (TemplateCreator creator : templateCreators) {
            try {
                // The pattern, the alias and the mapping under type _doc all come from the
                // creator.
                PutIndexTemplateRequest template = new PutIndexTemplateRequest(creator.getTemplateName())
                        .patterns(Collections.singletonList(creator.getIndexPattern()))
                        .alias(new Alias(creator.getAlias()))
                        .mapping("_doc", creator.getSource());
                // The template is put before the index is created, because Elasticsearch applies
                // templates only when an index is created; in the other order the new index would
                // get neither the mapping nor the alias. Putting a template with the same name
                // again overwrites the stored one, so each start refreshes it.
                client.indices().putTemplate(template, RequestOptions.DEFAULT);
                GetIndexRequest exists = new GetIndexRequest();
                exists.indices(creator.getMainIndexName());
                // Checking first means a restart, when the day's index is already there, skips the
                // create call instead of failing on it.
                if (!client.indices().exists(exists, RequestOptions.DEFAULT)) {
                    client.indices().create(new CreateIndexRequest(creator.getMainIndexName()), RequestOptions.DEFAULT);
                }
                log.info("elasticsearch template {} and index {} ready", creator.getTemplateName(), creator.getMainIndexName());
            } catch (IOException | RuntimeException e) {
                log.error("elasticsearch template {} not created: {}", creator.getTemplateName(), e.getMessage());
            }
        }
    }
}
