/*
 * Base for controllers. success and fail build the response maps, and sendFile streams a download.
 */
package cn.syvatec.gtc.gis.support;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * 控制器基类：结果信息与文件下载
 */
public class BaseController {

    protected Map<String, Object> success(Object data) {
        // success maps carry success and result, never msg.
        Map<String, Object> map = new HashMap<>(3);
        map.put("success", true);
        map.put("result", data);
        return map;
    }

    protected Map<String, Object> fail(String msg) {
        // fail maps carry success and msg, never result.
        Map<String, Object> map = new HashMap<>(3);
        map.put("success", false);
        map.put("msg", msg);
        return map;
    }

    /**
     * 以附件形式输出文件
     */
    protected void sendFile(InputStream inputStream, HttpServletResponse response, String fileName) throws IOException {
        response.setContentType("application/octet-stream");
        // The name is URL-encoded so that non-ASCII characters fit in the header. URLEncoder also
        // turns spaces into +.
        response.setHeader("Content-Disposition", "attachment; filename=\"" + URLEncoder.encode(fileName, "UTF-8") + "\"");
        // Both the caller's stream and the response stream are closed here, even when copying
        // fails.
        try (InputStream in = inputStream; OutputStream out = response.getOutputStream()) {
            IOUtils.copy(in, out);
            out.flush();
        }
    }
}
