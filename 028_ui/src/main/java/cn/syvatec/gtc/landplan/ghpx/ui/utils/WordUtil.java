/*
 * Renders a Freemarker template with a data map and streams the result to the HTTP response as a
 * Word attachment. Templates are loaded from the classpath under the given folder, and the file is
 * read as UTF-8.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.utils;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 导出 Word：用类路径目录 templateFolder 下的 Freemarker 模板 ftlFile 填入 dataMap，作为 fileName 下载
 */
public class WordUtil {

    public void exportWord(HttpServletRequest request, HttpServletResponse response, Map dataMap,
                           String templateFolder, String fileName, String ftlFile) throws IOException {
        Configuration configuration = new Configuration(Configuration.VERSION_2_3_28);
        configuration.setDefaultEncoding("UTF-8");
        configuration.setClassForTemplateLoading(WordUtil.class, templateFolder);
        // The template is loaded before any header is set. A missing or broken template therefore
        // throws an IOException while the response is still untouched.
        Template template = configuration.getTemplate(ftlFile, "UTF-8");
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/msword");
        response.setHeader("Content-Disposition", "attachment;filename="
                + URLEncoder.encode(fileName == null ? "" : fileName, "UTF-8"));
        Writer out = new OutputStreamWriter(response.getOutputStream(), StandardCharsets.UTF_8);
        try {
            template.process(dataMap, out);
        } catch (TemplateException e) {
            // Wrapping the exception means callers only have to handle IOException.
            throw new IOException(e);
        }
        // The writer is flushed but not closed, so the servlet stream is left to the container.
        out.flush();
    }
}
