/*
 * Declares a Feign client to bigScreen-manage under manage/v1 for summaries by year and region.
 * Each method sends year and xzq as query parameters over GET, because no HTTP method is set on
 * the mappings, and reads the body as a Map<String, Object>. The Java names drop the ajax prefix
 * of the paths, so the path, not the method name, is what must match the server.
 */
package cn.syvatec.gtc.zhgk.common.clients;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.bigScreen-manage:bigScreen-manage}")
@RequestMapping("manage/v1")
public interface GdbhClient {

    @RequestMapping("/ajaxXmzl")
    Map<String, Object> xmzl(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxXmyj")
    Map<String, Object> xmyj(@RequestParam("year") String year,  @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxXzgd")
    Map<String, Object> xzgd(@RequestParam("year") String year,  @RequestParam("xzq") String xzq);

    /**
     * The method name gdmjqk does not follow its path, /ajaxGdmj, so search by the path when
     * tracing this call to the server.
     */
    @RequestMapping("/ajaxGdmj")
    Map<String, Object> gdmjqk(@RequestParam("year") String year,  @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxXmzj")
    Map<String, Object> xmzj(@RequestParam("year") String year,  @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxTdlygh")
    Map<String, Object> tdlygh(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxTdlyjh")
    Map<String, Object> tdlyjh(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**
     * tdlyjhnd and tdlyjh above differ only by the nd suffix in both name and path and take the
     * same arguments, so a swapped call still compiles and still returns a map.
     */
    @RequestMapping("/ajaxTdlyjhnd")
    Map<String, Object> tdlyjhnd(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxGbznt")
    Map<String, Object> gbznt(@RequestParam("year") String year,  @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxGdbyl")
    Map<String, Object> gdbyl(@RequestParam("year") String year,  @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxGdhbzy")
    Map<String, Object> gdhbzy(@RequestParam("year") String year,  @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxTdfk")
    Map<String, Object> tdfk(@RequestParam("year") String year,  @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxBcgdqk")
    Map<String, Object> bcgdqk(@RequestParam("year") String year,  @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxHyst")
    Map<String, Object> hyst(@RequestParam("year") String year,  @RequestParam("xzq") String xzq);



}
