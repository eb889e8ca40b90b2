/*
 * Loads DSL query templates once at startup and renders them on demand. The constructor resolves
 * every resource that matches the configured location pattern and parses each one as XML. It then
 * registers the trimmed text of each dsls/dsl element in an in-memory FreeMarker string loader,
 * keyed by that element's id attribute. generateDsl looks up a template by id and fills it from
 * the caller's map. Templates are read only in the constructor, so later edits to the files are
 * not seen by this instance.
 */
package cn.syvatec.gtc.workflow.statistics.config;

import freemarker.cache.StringTemplateLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;

/**
 * 模板管理器
 */
@Configuration
public class DslManager {

    /**
     * DSL语句模板所在位置
     */
    private String templateLoaderPath;

    private freemarker.template.Configuration freemarkerConfig;

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Loading runs inside the constructor, so an IOException while resolving the pattern fails
     * bean creation, whereas a single malformed file is only logged.
     */
    public DslManager(@Value("${elasticsearch.templateLoaderPath}") String templateLoaderPath) throws IOException {
        this.templateLoaderPath = templateLoaderPath;
        this.loadTemplates();
    }

    /**
     * 读取模板内容
     */
    private void loadTemplates() throws IOException {
        StringTemplateLoader stringTemplateLoader = new StringTemplateLoader();
        freemarkerConfig = new freemarker.template.Configuration(freemarker.template.Configuration.DEFAULT_INCOMPATIBLE_IMPROVEMENTS);
        freemarkerConfig.setTemplateLoader(stringTemplateLoader);
        freemarkerConfig.setDefaultEncoding("utf-8");

        ResourcePatternResolver resourceResolver = new PathMatchingResourcePatternResolver();
        List<Resource> resources = new ArrayList<>();
        // The value is resolved as a location pattern, so one setting can match many files; if
        // nothing matches, the loader stays empty and every later lookup fails.
        Resource[] mappers = resourceResolver.getResources(templateLoaderPath);
        resources.addAll(Arrays.asList(mappers));

        loadTemplateFile(resources);
    }

    private void loadTemplateFile(List<Resource> resources) throws IOException {
        for (Resource resource : resources) {
            // Each file is read in its own try block, so one unreadable or malformed file is
            // logged and skipped without stopping the rest.
            try(InputStream inputStream = resource.getInputStream()) {
                loadTemplateFile(inputStream);
            } catch (Exception e) {
                logger.error("解析DSL文件时发生异常", e);
            }
        }
    }

    private void loadTemplateFile(InputStream inputStream) throws IOException, DocumentException {
        Document doc = DocumentHelper.parseText(IOUtils.toString(inputStream, Charsets.toCharset("utf-8")));
        // Only dsl children of a dsls root are picked up. A duplicate id replaces the template
        // stored earlier, so the order in which files are processed decides which one wins.
        List<Element> es = doc.selectNodes("dsls/dsl");
        for (Element e : es) {
            ((StringTemplateLoader) freemarkerConfig.getTemplateLoader())
                    .putTemplate(e.attributeValue("id"), e.getTextTrim());
        }
    }

    /**
     * 通过模板和参数，生成DSL语句。
     *
     * @param id  id
     * @param map map
     * @return java.lang.String
     */
    public String generateDsl(String id, Map<String, Object> map) {
        try (StringWriter sw = new StringWriter()) {
            // getTemplate parses the stored text and process fills it from the map, so an unknown
            // id, a syntax error or a missing variable throws here.
            freemarkerConfig.getTemplate(id).process(map, sw);
            return sw.toString();
        } catch (Exception e) {
            logger.error("读取ID为{}的DSL语句时发生错误", id, e);
        }
        // Every failure ends up as an empty string rather than an exception, so callers must check
        // for an empty result before sending it.
        return "";
    }

}
