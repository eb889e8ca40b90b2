/*
 * Rewrites designer HTML with jsoup and offers small helpers for queries, the current user and
 * images. parseHTML normalises stored source, and parseFormContent turns it into display HTML.
 * That display HTML can disable every named input, select and textarea, turn field values into
 * FreeMarker expressions, and add a hidden model id.
 */
package cn.syvatec.gtc.formcenter.utils;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Base64;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.springframework.security.core.Authentication;
import org.springframework.util.StreamUtils;

/**
 * 表单HTML处理与常用方法
 */
public class FormUtil {

    private static final String FIELD_SELECTOR = "input[name], select[name], textarea[name]";

    private FormUtil() {
    }

    /**
     * 设计器源码转为表单内容（规范化的HTML片段）
     */
    public static String parseHTML(String formSource) {
        // Blank input, including null, is returned unchanged.
        if (StringUtils.isBlank(formSource)) {
            return formSource;
        }
        // jsoup wraps the fragment in a body and repairs it, for example by closing unclosed tags;
        // the inner HTML of that body is returned.
        return Jsoup.parseBodyFragment(formSource).body().html();
    }

    /**
     * 生成表单展示内容：带表单模型ID的隐藏域；readOnly时字段不可编辑；
     * freemarkerChange时字段值取自freemarker数据formData
     */
    public static String parseFormContent(String formContent, String formModelId, boolean readOnly, boolean freemarkerChange) {
        // A null formContent becomes "", which yields an empty body.
        Document document = Jsoup.parseBodyFragment(StringUtils.defaultString(formContent));
        for (Element field : document.select(FIELD_SELECTOR)) {
            if (readOnly) {
                field.attr("disabled", "disabled");
            }
            if (freemarkerChange) {
                // For name "age" the value becomes "${(formData.age)!}", and FreeMarker's ! turns
                // a missing entry into empty text.
                String value = "${(formData." + field.attr("name") + ")!}";
                // A textarea holds its value as text; a select has no value attribute, so it is
                // left as it is.
                if ("textarea".equals(field.tagName())) {
                    field.text(value);
                } else if (!"select".equals(field.tagName())) {
                    field.attr("value", value);
                }
            }
        }
        if (StringUtils.isNotBlank(formModelId)) {
            // The hidden input is added after the loop, so readOnly never disables it and the
            // FreeMarker rewrite never touches it.
            document.body().appendElement("input").attr("type", "hidden").attr("name", "formModelId").attr("value", formModelId);
        }
        return document.body().html();
    }

    /**
     * 模糊查询参数
     */
    public static String addFuzzyParam(String param) {
        // For "ab" this gives "%ab%", to be used as the pattern of a LIKE match.
        return "%" + param + "%";
    }

    public static UserDto getCurrentUser(Authentication authentication, UserManagerClient userManagerClient) {
        return userManagerClient.getUserByUsername(authentication.getName());
    }

    /**
     * 读取图片地址的内容，转为Base64；读取不到时为空串
     */
    public static String image2Base64(String imgUrl) {
        // try-with-resources closes the stream. A malformed URL is also an IOException, so it
        // returns "" as well.
        try (InputStream inputStream = new URL(imgUrl).openStream()) {
            return Base64.getEncoder().encodeToString(StreamUtils.copyToByteArray(inputStream));
        } catch (IOException e) {
            return "";
        }
    }
}
