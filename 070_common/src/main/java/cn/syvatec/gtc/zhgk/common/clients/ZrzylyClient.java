/*
 * Declares a Feign client to bigScreen-manage under manage/v1. Each call sends year and xzq as
 * query parameters, and spydmj also sends type. No HTTP method is set on the mappings, so Feign
 * sends each call as a GET and reads the body as a Map<String, Object>.
 */
package cn.syvatec.gtc.zhgk.common.clients;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.bigScreen-manage:bigScreen-manage}")
@RequestMapping("manage/v1")
public interface ZrzylyClient {

    /**
     * 用地分类指标
     */

    @RequestMapping("/ajaxYdflzb")
    Map<String, Object> ydflzb(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**
     * This is the only call here that also needs type, which is sent as a third query parameter.
     * The other methods give callers no way to pass it.
     */
    @RequestMapping("/ajaxSpydmj")
    Map<String, Object> spydmj(@RequestParam("year") String year, @RequestParam("xzq") String xzq, @RequestParam("type") String type);

    @RequestMapping("/ajaxGltdsymj")
    Map<String, Object> gltdsymj(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**
     * 建设用地结构分析
     */
    @RequestMapping("/ajaxJsydjgfx")
    Map<String, Object> jsydjgfx(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**建设用地宗数情况*/
    @RequestMapping("/ajaxJsydzsqk")
    Map<String, Object> jsydzsqk(@RequestParam("year") String year, @RequestParam("xzq") String xzq);


    /** 供地项目结构*/
    @RequestMapping("/ajaxGdxmjg")
    Map<String, Object> gdxmjg(@RequestParam("year") String year, @RequestParam("xzq") String xzq);


    /** 土地供应结构占比*/
    @RequestMapping("/ajaxTdgyjgzb")
    Map<String, Object> tdgyjgzb(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**
     * tdgyynzl, tdgyjgzb and tdgyfs share the tdgy prefix and the same year and xzq arguments, so
     * only their paths tell them apart.
     */
    @RequestMapping("/ajaxTdgyynzl")
    Map<String, Object> tdgyynzl(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**
     * 闲置盘活面积
     */


    @RequestMapping("/ajaxXzphmj")
    Map<String, Object> xzphmj(@RequestParam("year") String year, @RequestParam("xzq") String xzq);
    @RequestMapping("/ajaxJyxydcjjr")
    Map<String, Object> jyxydcjjr(@RequestParam("year") String year, @RequestParam("xzq") String xzq);
    /**
     * gdzltj, jyxydcjjr and xzphmj are declared without blank lines between them. Each is still
     * its own GET mapping with the same two query parameters.
     */
    @RequestMapping("/ajaxGdzltj")
    Map<String, Object> gdzltj(@RequestParam("year") String year, @RequestParam("xzq") String xzq);


    @RequestMapping("/ajaxTdgyfs")
    Map<String, Object> tdgyfs(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**土地出让面积*/
    @RequestMapping("/ajaxTdcrmj")
    Map<String, Object> tdcrmj(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

}
