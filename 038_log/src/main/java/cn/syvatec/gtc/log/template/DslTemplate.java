/*
 * Loads named FreeMarker templates from XML files matched by a Spring resource pattern, then
 * renders them by id with a parameter map. The constructor stores the pattern and loads every
 * matching file at once. Each dsls/dsl element's trimmed text is registered under its id attribute
 * in an in-memory string loader, so generateDsl can only find ids present when the object was
 * built. A file that fails to read or parse is logged and skipped. A render failure is logged and
 * yields an empty string.
 */
package cn.syvatec.gtc.log.template;

import com.google.common.collect.Lists;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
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
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.core.io.support.ResourcePatternResolver;

/**
 * dsl模板
 *
 */
public class DslTemplate {
    /**
     * 模板路径
     */
    private String templateLoaderPath;
    /**
     * freemarker配置
     */
    private Configuration freemarkerConfig;
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * @param templateLoaderPath 模板路径
     * @throws IOException IO异常
     */
    public DslTemplate(String templateLoaderPath) throws IOException {
        // The path must be stored before loadTemplates runs, because that method resolves it.
        this.templateLoaderPath = templateLoaderPath;
        loadTemplates();
    }

    /**
     * 加载模板文件
     *
     * @throws IOException IO异常
     */
    private void loadTemplates() throws IOException {
        // 定义 StringTemplateLoader
        StringTemplateLoader stringTemplateLoader = new StringTemplateLoader();
        //初始化freemarker配置
        freemarkerConfig = new Configuration(Configuration.DEFAULT_INCOMPATIBLE_IMPROVEMENTS);
        // The string loader is installed before any file is read, because
        // loadTemplateFile(InputStream) casts getTemplateLoader() back to StringTemplateLoader to
        // register each template.
        freemarkerConfig.setTemplateLoader(stringTemplateLoader);
        freemarkerConfig.setDefaultEncoding("utf-8");

        //获取模板文件
        ResourcePatternResolver resourceResolver = new PathMatchingResourcePatternResolver();
        List<Resource> resources = Lists.newArrayList();
        // The path is a Spring resource pattern, so wildcards may match several files. If nothing
        // matches, the array is empty and no templates are registered.
        Resource[] mappers = resourceResolver.getResources(templateLoaderPath);
        resources.addAll(Arrays.asList(mappers));

        loadTemplateFile(resources);
    }

    /**
     * 加载模板文件
     *
     * @param resources 模板文件
     * @throws IOException IO异常
     */
    private void loadTemplateFile(List<Resource> resources) throws IOException {
        for (Resource resource : resources) {
            // Try-with-resources closes each stream. Catching per resource means one malformed
            // file does not stop the remaining files from loading.
            try (InputStream inputStream = resource.getInputStream()) {
                loadTemplateFile(inputStream);
            } catch (Exception e) {
                logger.error("解析DSL文件时发生异常", e);
            }
        }
    }

    /**
     * 加载模板文件
     *
     * @param inputStream 输入流
     * @throws IOException       IO异常
     * @throws DocumentException 文档转换异常
     */
    @SuppressWarnings("unchecked")
    private void loadTemplateFile(InputStream inputStream) throws IOException, DocumentException {
        // The whole stream is read as UTF-8 text before dom4j parses it.
        org.dom4j.Document doc = DocumentHelper.parseText(IOUtils.toString(inputStream, Charsets.toCharset("utf-8")));
        // The XPath takes only dsl children of a root dsls element. If a later element has the
        // same id, putTemplate replaces the earlier template in the loader.
        List<Element> es = doc.selectNodes("dsls/dsl");
        for (Element element : es) {
            ((StringTemplateLoader) freemarkerConfig.getTemplateLoader()).putTemplate(element.attributeValue("id"), element.getTextTrim());
        }
    }

    /**
     * 生成所需要的DSL语句
     *
     * @param id  模板ID
     * @param map 参数
     * @return DSL语句
     */
    public String generateDsl(String id, Map<String, Object> map) {
        // getTemplate throws for an unknown id. That failure, like a processing error, is caught
        // below and logged with the id.
        try (StringWriter sw = new StringWriter()) {
            freemarkerConfig.getTemplate(id).process(map, sw);
            return sw.toString();
        } catch (Exception e) {
            logger.error("读取ID为{}的DSL语句时发生错误", id, e);
        }
        // Callers get an empty string both on failure and when a template renders to nothing, so
        // the two cases cannot be told apart.
        return "";
    }

}
