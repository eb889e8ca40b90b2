/*
 * Fills itself from the request when constructed, storing each parameter's values joined by
 * commas, so a=1&a=2 gives a -> "1,2".
 */
package cn.syvatec.gtc.workflow.ui.config;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求参数表：每个参数取第一个值，多值以逗号连接
 */
public class ParameterMap extends HashMap<String, Object> {

    public ParameterMap(HttpServletRequest request) {
        for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
            put(entry.getKey(), String.join(",", entry.getValue()));
        }
    }
}
