/*
 * Serves paged table data to the list pages, one request handler per table, each calling the
 * DataListClient method of the same name and returning its TableRequestList as the response body.
 * The injected client is the only shared state and is only read, so handlers can be called in any
 * order. page and limit are not range-checked here, so zero or negative values reach the client as
 * given. A non-numeric page or limit fails Spring's type conversion before the handler runs.
 */
package cn.syvatec.gtc.zhgk.ui.web;

import cn.syvatec.gtc.zhgk.common.clients.DataListClient;
import cn.syvatec.gtc.zhgk.common.model.TableRequestList;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Thin pass-through from the list tables to DataListClient. Every endpoint has the same shape:
 * page and limit (1 and 10 when left out) go through unchanged, and params is forwarded as a JSON
 * string that this class never inspects beyond checking whether it is blank.
 */
@RestController
@RequestMapping
public class DataListController {

    /**
     * Injected once by Spring at startup; every handler calls through it and nothing reassigns it.
     */
    @Autowired
    public DataListClient dataListClient;

    /**
     * Template for all sixteen handlers: a request to /getXzzbData with no parameters becomes
     * getXzzbData(1, 10, default filter), and one with page=2&limit=20 becomes getXzzbData(2, 20,
     * default filter).
     */
    @ResponseBody
    @RequestMapping("/getXzzbData")
    public TableRequestList getXzzbData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        // StringUtils.isBlank is true for null, "" and whitespace such as "   ", so all three get
        // the default; any non-blank text, even malformed JSON like "abc", is forwarded untouched.
        if (StringUtils.isBlank(params)) {
            // Default filter object carrying both keys xzq and nd, each as an empty string, so a
            // request without filters still hands the client both keys.
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        // Whatever the client returns, null included, becomes the body unchanged; an exception
        // from the client is left to Spring's error handling.
        return dataListClient.getXzzbData(page, limit, params);
    }

    /**
     * Same flow as getXzzbData; for example page=3 alone gives getJsydgmData(3, 10, default
     * filter).
     */
    @ResponseBody
    @RequestMapping("/getJsydgmData")
    public TableRequestList getJsydgmData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getJsydgmData(page, limit, params);
    }

    /**
     * Same flow; a params value of only spaces is blank, so the default filter is sent.
     */
    @ResponseBody
    @RequestMapping("/getKczyData")
    public TableRequestList getKczyData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getKczyData(page, limit, params);
    }

    /**
     * Same flow; limit=50 alone gives getLyzyData(1, 50, default filter).
     */
    @ResponseBody
    @RequestMapping("/getLyzyData")
    public TableRequestList getLyzyData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getLyzyData(page, limit, params);
    }

    /**
     * Same flow, delegating to getJsydysData.
     */
    @ResponseBody
    @RequestMapping("/getJsydysData")
    public TableRequestList getJsydysData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getJsydysData(page, limit, params);
    }

    /**
     * Same flow, delegating to getJsydbpData.
     */
    @ResponseBody
    @RequestMapping("/getJsydbpData")
    public TableRequestList getJsydbpData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getJsydbpData(page, limit, params);
    }

    /**
     * Same flow, delegating to getGdxmData.
     */
    @ResponseBody
    @RequestMapping("/getGdxmData")
    public TableRequestList getGdxmData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getGdxmData(page, limit, params);
    }

    /**
     * Same flow, delegating to getXmjgData.
     */
    @ResponseBody
    @RequestMapping("/getXmjgData")
    public TableRequestList getXmjgData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getXmjgData(page, limit, params);
    }

    /**
     * Same flow, delegating to getJsydzsData.
     */
    @ResponseBody
    @RequestMapping("/getJsydzsData")
    public TableRequestList getJsydzsData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getJsydzsData(page, limit, params);
    }

    /**
     * Same flow, delegating to getJbntData.
     */
    @ResponseBody
    @RequestMapping("/getJbntData")
    public TableRequestList getJbntData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getJbntData(page, limit, params);
    }

    /**
     * Same flow, delegating to getGbzntData.
     */
    @ResponseBody
    @RequestMapping("/getGbzntData")
    public TableRequestList getGbzntData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getGbzntData(page, limit, params);
    }

    /**
     * Same flow, delegating to getGdhbzyData.
     */
    @ResponseBody
    @RequestMapping("/getGdhbzyData")
    public TableRequestList getGdhbzyData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getGdhbzyData(page, limit, params);
    }

    /**
     * Same flow, delegating to getTdlyjhData.
     */
    @ResponseBody
    @RequestMapping("/getTdlyjhData")
    public TableRequestList getTdlyjhData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getTdlyjhData(page, limit, params);
    }

    /**
     * Same flow, delegating to getTdzzxmData.
     */
    @ResponseBody
    @RequestMapping("/getTdzzxmData")
    public TableRequestList getTdzzxmData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getTdzzxmData(page, limit, params);
    }

    /**
     * Same flow, delegating to getGkjbxxData.
     */
    @ResponseBody
    @RequestMapping("/getGkjbxxData")
    public TableRequestList getGkjbxxData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getGkjbxxData(page, limit, params);
    }

    /**
     * Same flow and last of the sixteen, delegating to getGdmjqkData.
     */
    @ResponseBody
    @RequestMapping("/getGdmjqkData")
    public TableRequestList getGdmjqkData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit, @RequestParam(name = "params", required = false) String params) {
        if (StringUtils.isBlank(params)) {
            params = "{\"xzq\":\"\",\"nd\":\"\"}";
        }
        return dataListClient.getGdmjqkData(page, limit, params);
    }
}
