/*
 * Declares a Feign client to bigScreen-manage under manage/v1. Each call sends year and xzq as
 * query parameters over GET and reads the body as a Map<String, Object>. GdbhClient, ZrzylyClient,
 * DataListClient and OperationClient share the manage/v1 prefix on the same service, so an
 * identical path in any of them reaches the same endpoint.
 */
package cn.syvatec.gtc.zhgk.common.clients;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.bigScreen-manage:bigScreen-manage}")
@RequestMapping("manage/v1")
public interface ZrzygkClient {

    @RequestMapping("/ajaxXzzb")
    Map<String, Object> xzzb(@RequestParam("year") String year, @RequestParam("xzq") String xzq);


    @RequestMapping("/ajaxSdlzbtj")
    Map<String, Object> sdlzbtj(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxBdlzbtj")
    Map<String, Object> bdlzbtj(@RequestParam("year") String year, @RequestParam("xzq") String xzq);



    /**
     * 土地利用现状结构
     */
    @RequestMapping("/ajaxTdlyxzjg")
    Map<String, Object> tdlyxzjg(@RequestParam("year") String year, @RequestParam("xzq") String xzq);



    /**
     * 农用地结构占比
     */
    @RequestMapping("/ajaxNydjgzb")
    Map<String, Object> nydjgzb(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**
     * 基本农田统计
     */
    @RequestMapping("/ajaxJbnttj")
    Map<String, Object> jbnttj(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**
     * 基本农田年度统计
     */

    @RequestMapping("/ajaxJbntNdtj")
    Map<String, Object> jbntNdtj(@RequestParam("year") String year, @RequestParam("xzq") String xzq);


    @RequestMapping("/ajaxJsydzgm")
    Map<String, Object> jsydzgm(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**
     * This keeps the ajax prefix in its method name, unlike the methods around it. It differs from
     * DataListClient.getLyzyData, which posts to /getLyzyData for paged rows.
     */
    @RequestMapping("/ajaxLyzyData")
    Map<String, Object> ajaxLyzyData(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**
     * 土地开发清单
     */
    @RequestMapping("/ajaxTdkfqd")
    Map<String, Object> tdkfqd(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**
     * jyjyydj and jyjyydd below differ by one trailing letter in both name and path and take the
     * same arguments, so a mix-up still compiles and returns a map.
     */
    @RequestMapping("/ajaxJyjyydj")
    Map<String, Object> jyjyydj(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxJyjyydd")
    Map<String, Object> jyjyydd(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**
     * 矿产资源开发利用情况
     */
    @RequestMapping("/ajaxKczykfly")
    Map<String, Object> kczykfly(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**
     * This is the only path here without the ajax prefix. It still takes year and xzq and is sent
     * as a GET.
     */
    @RequestMapping("/getSlzyData")
    Map<String, Object> getSlzyData(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    /**
     * 海域情况
     */
    @RequestMapping("/ajaxHyqk")
    Map<String, Object> hyqk(@RequestParam("year") String year, @RequestParam("xzq") String xzq);

    @RequestMapping("/ajaxRkmdtj")
    Map<String, Object> rkmdtj(@RequestParam("year") String year, @RequestParam("xzq") String xzq);
}
