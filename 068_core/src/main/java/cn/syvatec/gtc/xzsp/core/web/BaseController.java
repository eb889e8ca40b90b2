/*
 * Base for Spring controllers that registers a lenient Date editor for request binding and builds
 * three-key result maps for responses. sucess and fail both build their map through
 * handlerResultJson, taking the result flag and code from MsgEnum and the message from MsgEnum too
 * unless the caller passes one.
 */
package cn.syvatec.gtc.xzsp.core.web;

import cn.syvatec.gtc.xzsp.core.enums.MsgEnum;
import cn.syvatec.gtc.xzsp.core.utils.CalendarUtil;

import com.google.common.collect.Maps;

import java.beans.PropertyEditorSupport;
import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;

/**
 * 基础控制类
 */
@Controller
public abstract class BaseController {
    private static final Logger log = LoggerFactory.getLogger(BaseController.class);

    /**
     * Spring calls this before each handler method of a subclass, with the current request and
     * response.
     */
    @ModelAttribute
    public void setReqAndRes(HttpServletRequest request, HttpServletResponse response) {
    }

    /**
     * 绑定参数
     */
    @InitBinder
    protected void initBinder(WebDataBinder binder) {
        // Applies to every Date parameter or field bound in a subclass's handlers.
        binder.registerCustomEditor(Date.class, new PropertyEditorSupport() {
            @Override
            public void setAsText(String text) {
                // Trimming comes before the blank check, so whitespace-only input binds null.
                text = StringUtils.trim(text);
                try {
                    if (StringUtils.isBlank(text))
                        setValue(null);
                    else {
                        // Text longer than 10 characters is parsed with CalendarUtil.SDF_HMS; 10
                        // characters or fewer with CalendarUtil.SDF.
                        if (text.length() > 10)
                            setValue(CalendarUtil.SDF_HMS.parse(text));
                        else setValue(CalendarUtil.SDF.parse(text));
                    }
                } catch (Exception e) {
                    // A parse failure is logged and the value bound as null, so the request goes
                    // on instead of failing binding.
                    log.error(e.getMessage(), e);
                    setValue(null);
                }
            }
        });
    }

    protected Map<String, Object> sucess(String... msg) {
        // Only the first message is used; any further arguments are ignored.
        String message = msg.length > 0 ? msg[0] : MsgEnum.SUCCESS.getMc();
        return handlerResultJson(message, MsgEnum.SUCCESS.getDm(), MsgEnum.SUCCESS.getCode());
    }

    protected Map<String, Object> fail(String... msg) {
        String message = msg.length > 0 ? msg[0] : MsgEnum.FAIL.getMc();
        return handlerResultJson(message, MsgEnum.FAIL.getDm(), MsgEnum.FAIL.getCode());
    }

    /**
     * Keys are msg, result and code, which callers read from the returned map.
     */
    protected Map<String, Object> handlerResultJson(String msg, boolean result, int code) {
        Map<String, Object> map = Maps.newHashMapWithExpectedSize(3);
        map.put("msg", msg);
        map.put("result", result);
        map.put("code", code);
        return map;
    }
}
