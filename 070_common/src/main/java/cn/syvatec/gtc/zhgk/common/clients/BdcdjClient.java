/*
 * Declares a Spring Cloud OpenFeign client for the service named by the
 * app.services.bigScreen-manage property, which falls back to bigScreen-manage when the property
 * is unset, and puts every path under /manage/bdcdj. Each method sends its arguments as query
 * parameters and reads the response body back as a Map<String, Object>. No HTTP method is set on
 * the mappings, so Feign's Spring contract sends each call as a GET.
 */
package cn.syvatec.gtc.zhgk.common.clients;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.bigScreen-manage:bigScreen-manage}")
@RequestMapping("/manage/bdcdj")
public interface BdcdjClient {

    @RequestMapping("/bjltj")
    Map<String, Object> bjltj(@RequestParam("nd") String nd, @RequestParam("xzqdm") String xzqdm);

    @RequestMapping("/bdczmtj")
    Map<String, Object> bdczmtj(@RequestParam("nd") String nd, @RequestParam("xzqdm") String xzqdm, @RequestParam("type") String type);

    @RequestMapping("/bdczstj")
    Map<String, Object> bdczstj(@RequestParam("nd") String nd, @RequestParam("xzqdm") String xzqdm, @RequestParam("type") String type);

    /**
     * This is the only call here that sends no query parameters, so the caller cannot narrow it by
     * year or region code.
     */
    @RequestMapping("/bdczsbhtj")
    Map<String, Object> bdczsbhtj();

    @RequestMapping("/sbqk")
    Map<String, Object> sbqk(@RequestParam("nd") String nd, @RequestParam("xzqdm") String xzqdm);


    @RequestMapping("/dyqk")
    Map<String, Object> dyqk(@RequestParam("nd") String nd, @RequestParam("xzqdm") String xzqdm);

    @RequestMapping("/bdclxtj")
    Map<String, Object> bdclxtj(@RequestParam("nd") String nd, @RequestParam("xzqdm") String xzqdm);

    @RequestMapping("/sjgx")
    Map<String, Object> sjgx(@RequestParam("nd") String nd, @RequestParam("xzqdm") String xzqdm);

    /**
     * Sends rq instead of nd as its first query parameter. The key on the wire comes from the
     * annotation, so renaming the Java parameter does not change the request.
     */
    @RequestMapping("/ajsl")
    Map<String, Object> ajsl(@RequestParam("rq") String rq, @RequestParam("xzqdm") String xzqdm, @RequestParam("type") String type);


    @RequestMapping("/spjrqktj")
    Map<String, Object> spjrqktj(@RequestParam("nd") String nd,@RequestParam("xzqdm") String xzqdm);

    @RequestMapping("/zszmbhtj")
    Map<String, Object> zszmbhtj(@RequestParam("nd") String nd,@RequestParam("xzqdm") String xzqdm);

    @RequestMapping("/wgjgqk")
    Map<String, Object> wgjgqk(@RequestParam("nd") String nd, @RequestParam("xzqdm") String xzqdm);
}
