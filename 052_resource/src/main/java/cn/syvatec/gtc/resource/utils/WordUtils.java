/*
 * Renders a FreeMarker template with a data map into a file, and streams such a file to an HTTP
 * response as a .doc download. exportWord calls getTemWord to write the file into the template
 * folder, copies it to the response, then deletes it, so the folder holds the file only during one
 * request. Templates are looked up in the folder first and on the classpath second.
 */
package cn.syvatec.gtc.resource.utils;

import freemarker.cache.ClassTemplateLoader;
import freemarker.cache.FileTemplateLoader;
import freemarker.cache.MultiTemplateLoader;
import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 以 Freemarker 模板（Word 2003 XML）生成 Word 文档
 */
public class WordUtils {

    /**
     * 用模板 templateFile 与数据 data 在 templateFolder 下生成文件 fileName；模板先在 templateFolder
     * 中找，再在类路径 /report 下找
     */
    public File getTemWord(Map data, String templateFolder, String fileName, String templateFile) throws IOException, TemplateException {
        File folder = new File(templateFolder);
        // Creates the folder if it is absent; it serves both as the first template source and as
        // the place the output is written.
        folder.mkdirs();
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_28);
        configuration.setDefaultEncoding("UTF-8");
        configuration.setTemplateLoader(new MultiTemplateLoader(new TemplateLoader[]{
                new FileTemplateLoader(folder), new ClassTemplateLoader(WordUtils.class, "/report")}));
        Template template = configuration.getTemplate(templateFile);
        // An existing file with the same name is truncated and overwritten.
        File file = new File(folder, fileName);
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            template.process(data, out);
        }
        return file;
    }

    /**
     * 生成 Word 文档 fileName.doc 并作为附件下载
     */
    public void exportWord(HttpServletRequest request, HttpServletResponse response, Map data, String templateFolder,
                           String fileName, String templateFile) throws IOException {
        File file;
        try {
            file = getTemWord(data, templateFolder, fileName + ".doc", templateFile);
        } catch (TemplateException e) {
            // Template errors are wrapped so that this method only declares IOException.
            throw new IOException(e.getMessage(), e);
        }
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/msword");
        // The name is URL-encoded so that non-ASCII names survive in the header; URLEncoder turns
        // spaces into plus signs.
        response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(fileName + ".doc", "UTF-8"));
        try (InputStream in = new FileInputStream(file); OutputStream out = response.getOutputStream()) {
            IOUtils.copy(in, out);
        } finally {
            // Runs even when copying throws, so the generated file is removed on every path out of
            // the method.
            file.delete();
        }
    }
}
