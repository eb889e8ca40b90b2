/*
 * Declares a Feign client to the same bigScreen-manage service, under the manage/v1 prefix, for
 * paged table queries. Every method has the same shape: a POST that sends page, limit and params
 * as query parameters rather than in a body, and reads a TableRequestList back from the response.
 * The methods differ only in the endpoint path. To add a table, add a method with the same three
 * parameters and a new path.
 */
package cn.syvatec.gtc.zhgk.common.clients;

import cn.syvatec.gtc.zhgk.common.model.TableRequestList;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.bigScreen-manage:bigScreen-manage}")
@RequestMapping("manage/v1")
public interface DataListClient {

    /**
     * 限制指标
     */
    @PostMapping("/getXzzbData")
    TableRequestList getXzzbData(@RequestParam(name = "page", required = false) int page,
                                 @RequestParam(name = "limit", required = false) int limit,
                                 @RequestParam(name = "params") String params);


    /**
     * This method, getJsydysData, getJsydbpData and getJsydzsData all return the same
     * TableRequestList type. Calling the wrong one compiles and returns another table's rows, so
     * only the path keeps them apart.
     */
    @PostMapping("/getJsydgmData")
    TableRequestList getJsydgmData(@RequestParam(name = "page", required = false) int page,
                                   @RequestParam(name = "limit", required = false) int limit,
                                   @RequestParam(name = "params") String params);


    /**
     * This posts to /getKczyData for paged rows. It is a separate endpoint from
     * ZrzygkClient.kczykfly, which reads a map from /ajaxKczykfly.
     */
    @PostMapping("/getKczyData")
    TableRequestList getKczyData(@RequestParam(name = "page", required = false) int page,
                                 @RequestParam(name = "limit", required = false) int limit,
                                 @RequestParam(name = "params") String params);


    /**
     * This follows the same page, limit and params contract as getXzzbData; only the path
     * /getHyzyData tells the server which table to page.
     */
    @PostMapping("/getHyzyData")
    TableRequestList getHyzyData(@RequestParam(name = "page", required = false) int page,
                                 @RequestParam(name = "limit", required = false) int limit,
                                 @RequestParam(name = "params") String params);


    /**
     * This is distinct from ZrzygkClient.ajaxLyzyData, which sends a GET to /ajaxLyzyData with
     * year and xzq and returns a map instead of paged rows.
     */
    @PostMapping("/getLyzyData")
    TableRequestList getLyzyData(@RequestParam(name = "page", required = false) int page,
                                 @RequestParam(name = "limit", required = false) int limit,
                                 @RequestParam(name = "params") String params);


    @PostMapping("/getJsydysData")
    TableRequestList getJsydysData(@RequestParam(name = "page", required = false) int page,
                                   @RequestParam(name = "limit", required = false) int limit,
                                   @RequestParam(name = "params") String params);


    @PostMapping("/getJsydbpData")
    TableRequestList getJsydbpData(@RequestParam(name = "page", required = false) int page,
                                   @RequestParam(name = "limit", required = false) int limit,
                                   @RequestParam(name = "params") String params);


    /**
     * The paged rows come from /getGdxmData. ZrzylyClient.gdxmjg, with a similar name, calls
     * /ajaxGdxmjg and returns a map.
     */
    @PostMapping("/getGdxmData")
    TableRequestList getGdxmData(@RequestParam(name = "page", required = false) int page,
                                 @RequestParam(name = "limit", required = false) int limit,
                                 @RequestParam(name = "params") String params);


    @PostMapping("/getXmjgData")
    TableRequestList getXmjgData(@RequestParam(name = "page", required = false) int page,
                                 @RequestParam(name = "limit", required = false) int limit,
                                 @RequestParam(name = "params") String params);

    @PostMapping("/getJsydzsData")
    TableRequestList getJsydzsData(@RequestParam(name = "page", required = false) int page,
                                   @RequestParam(name = "limit", required = false) int limit,
                                   @RequestParam(name = "params") String params);

    /**
     * This pages rows from /getJbntData. The summary maps for the same subject come from
     * ZrzygkClient.jbnttj and jbntNdtj, which take year and xzq instead of page, limit and params.
     */
    @PostMapping("/getJbntData")
    TableRequestList getJbntData(@RequestParam(name = "page", required = false) int page,
                                 @RequestParam(name = "limit", required = false) int limit,
                                 @RequestParam(name = "params") String params);


    /**
     * This is the paged counterpart of GdbhClient.gbznt, which reads /ajaxGbznt as a map.
     */
    @PostMapping("/getGbzntData")
    TableRequestList getGbzntData(@RequestParam(name = "page", required = false) int page,
                                  @RequestParam(name = "limit", required = false) int limit,
                                  @RequestParam(name = "params") String params);

    /**
     * This is the paged counterpart of GdbhClient.gdhbzy at /ajaxGdhbzy. The same manage/v1 prefix
     * is used in both clients, so both reach the same service.
     */
    @PostMapping("/getGdhbzyData")
    TableRequestList getGdhbzyData(@RequestParam(name = "page", required = false) int page,
                                   @RequestParam(name = "limit", required = false) int limit,
                                   @RequestParam(name = "params") String params);


    /**
     * This returns paged rows from /getTdlyjhData, while GdbhClient.tdlyjh and tdlyjhnd return
     * maps from /ajaxTdlyjh and /ajaxTdlyjhnd.
     */
    @PostMapping("/getTdlyjhData")
    TableRequestList getTdlyjhData(@RequestParam(name = "page", required = false) int page,
                                   @RequestParam(name = "limit", required = false) int limit,
                                   @RequestParam(name = "params") String params);


    @PostMapping("/getTdzzxmData")
    TableRequestList getTdzzxmData(@RequestParam(name = "page", required = false) int page,
                                   @RequestParam(name = "limit", required = false) int limit,
                                   @RequestParam(name = "params") String params);

    @PostMapping("/getGkjbxxData")
    TableRequestList getGkjbxxData(@RequestParam(name = "page", required = false) int page,
                                   @RequestParam(name = "limit", required = false) int limit,
                                   @RequestParam(name = "params") String params);


    /**
     * The name matches GdbhClient.gdmjqk, but this posts to /getGdmjqkData, while that method
     * calls /ajaxGdmj, so the two reach different endpoints.
     */
    @PostMapping("/getGdmjqkData")
    TableRequestList getGdmjqkData(@RequestParam(name = "page", required = false) int page,
                                   @RequestParam(name = "limit", required = false) int limit,
                                   @RequestParam(name = "params") String params);



    /**
     * This reads paged rows from /getSysData. OperationClient.insertSysData and updataSysData
     * write to the same service with a row map in the body.
     */
    @PostMapping("/getSysData")
    TableRequestList getSysData(@RequestParam(name = "page", required = false) int page,
                                   @RequestParam(name = "limit", required = false) int limit,
                                   @RequestParam(name = "params") String params);
}
