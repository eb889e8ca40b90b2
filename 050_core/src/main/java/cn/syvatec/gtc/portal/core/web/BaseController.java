/*
 * Registers a Date editor for every controller that extends this class, and Spring MVC uses it
 * when it binds request values to Date arguments or fields.
 */
package cn.syvatec.gtc.portal.core.web;

import cn.syvatec.gtc.portal.core.utils.CalendarUtil;

import java.beans.PropertyEditorSupport;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;

/**
 * 基础控制类：日期参数按 yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss 绑定，无法解析为 null
 */
public abstract class BaseController {

    @InitBinder
    protected void initBinder(WebDataBinder binder) {
        binder.registerCustomEditor(Date.class, new PropertyEditorSupport() {
            @Override
            public void setAsText(String text) {
                // Blank or whitespace-only text binds null without reaching the parser; any other
                // text is trimmed before CalendarUtil.formatDate sees it.
                setValue(StringUtils.isBlank(text) ? null : CalendarUtil.formatDate(StringUtils.trim(text)));
            }
        });
    }
}
