/*
 * Exposes statistics endpoints under /manage/bdcdj. Each handler copies its request parameters
 * into a fresh map, keyed by the parameter names, and returns whatever the matching BdcdjService
 * method produces, unchanged. The controller holds no state besides the injected service, so the
 * endpoints can be called in any order.
 */
package cn.syvatec.gtc.zhgk.manage.web;

import cn.syvatec.gtc.zhgk.manage.service.BdcdjService;

import io.swagger.annotations.Api;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "ZrzylyController", tags = "不动产登记")
@RestController
@RequestMapping("/manage/bdcdj")
public class BdcdjController {

    /**
     * Field injection; every endpoint in this class depends on this one service and nothing else.
     */
    @Autowired
    public BdcdjService bdcdjService;

    /**
     * 不动产办结量统计
     */
    @RequestMapping("/bjltj")
    public Map<String, Object> bjltj(String nd, String xzqdm) {
        // Parameters are bound by name from the query or form data. An absent one arrives as null
        // and is still stored, because HashMap accepts null values, so the key is always present
        // in the map.
        HashMap map = new HashMap();
        map.put("nd", nd);
        map.put("xzqdm", xzqdm);
        return bdcdjService.bjltj(map);
    }

    /**
     * 不动产证明统计
     */
    @RequestMapping("/bdczmtj")
    public Map<String, Object> bdczmtj(String nd, String xzqdm, String type) {
        // The type value is added as a third key next to nd and xzqdm.
        HashMap map = new HashMap();
        map.put("nd", nd);
        map.put("xzqdm", xzqdm);
        map.put("type", type);
        return bdcdjService.bdczmtj(map);
    }

    /**
     * 不动产证书统计
     */
    @RequestMapping("/bdczstj")
    public Map<String, Object> bdczstj(String nd, String xzqdm, String type) {
        HashMap map = new HashMap();
        map.put("nd", nd);
        map.put("xzqdm", xzqdm);
        map.put("type", type);
        return bdcdjService.bdczstj(map);
    }

    /**
     * The mapping names no HTTP method, so Spring routes GET, POST and other methods here alike;
     * the same holds for every endpoint in this class.
     */
    @RequestMapping("/sbqk")
    public Map<String, Object> sbqk(String nd, String xzqdm) {
        HashMap map = new HashMap();
        map.put("nd", nd);
        map.put("xzqdm", xzqdm);
        return bdcdjService.sbqk(map);
    }

    /**
     * 抵押情况
     */
    @RequestMapping("/dyqk")
    public Map<String, Object> dyqk(String nd, String xzqdm) {
        HashMap map = new HashMap();
        map.put("nd", nd);
        map.put("xzqdm", xzqdm);
        return bdcdjService.dyqk(map);
    }

    /**
     * 不动产类型统计
     */
    @RequestMapping("/bdclxtj")
    public Map<String, Object> bdclxtj(String nd, String xzqdm) {
        HashMap map = new HashMap();
        map.put("nd", nd);
        map.put("xzqdm", xzqdm);
        return bdcdjService.bdclxtj(map);
    }

    /**
     * 数据共享情况
     */
    @RequestMapping("/sjgx")
    public Map<String, Object> sjgx(String nd, String xzqdm) {
        HashMap map = new HashMap();
        map.put("nd", nd);
        map.put("xzqdm", xzqdm);
        return bdcdjService.sjgx(map);
    }

    /**
     * 案件受理
     */
    @RequestMapping("/ajsl")
    public Map<String, Object> ajsl(String rq, String xzqdm, String type) {
        // Unlike the other endpoints, this one keys the map by rq instead of nd, so callers must
        // send rq here rather than nd.
        HashMap map = new HashMap();
        map.put("rq", rq);
        map.put("xzqdm", xzqdm);
        map.put("type", type);
        return bdcdjService.ajsl(map);
    }

    @RequestMapping("/spjrqktj")
    public Map<String, Object> spjrqktj(String nd, String xzqdm) {
        HashMap map = new HashMap();
        map.put("nd", nd);
        map.put("xzqdm", xzqdm);
        return bdcdjService.spjrqktj(map);
    }

    /**
     * 证书编号统计
     */
    @RequestMapping("/zszmbhtj")
    public Map<String, Object> zszmbhtj(String nd, String xzqdm) {
        // Same two-key map as most handlers; only the service method called differs.
        HashMap map = new HashMap();
        map.put("nd", nd);
        map.put("xzqdm", xzqdm);
        return bdcdjService.zszmbhtj(map);
    }

    @RequestMapping("/wgjgqk")
    public Map<String, Object> wgjgqk(String nd, String xzqdm) {
        HashMap map = new HashMap();
        map.put("nd", nd);
        map.put("xzqdm", xzqdm);
        return bdcdjService.wgjgqk(map);
    }

}
