/*
 * Serves paged table queries under manage/v1. Every handler takes a page number, a page size and a
 * params string, hands all three to the matching DataListService method, and wraps the returned
 * MyBatis-Plus IPage into a TableRequestList built from the page's total count and its rows. The
 * handlers share no state beyond the injected service and are independent of one another, so each
 * request stands alone. page defaults to 1 and limit to 10 when omitted, while params has no
 * default and must be present.
 */
package cn.syvatec.gtc.zhgk.manage.web;

import cn.syvatec.gtc.zhgk.common.model.TableRequestList;
import cn.syvatec.gtc.zhgk.manage.service.DataListService;

import com.baomidou.mybatisplus.core.metadata.IPage;

import io.swagger.annotations.Api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "DataListController", tags = "台账查询")
@RestController
@RequestMapping("manage/v1")
public class DataListController {

    /**
     * Package-private field injection; every handler delegates to this one service.
     */
    @Autowired
    DataListService dataListService;

    /**
     * params is required because the annotation leaves required at its default of true, so Spring
     * rejects a request without it before the method runs. Non-numeric page or limit values fail
     * binding the same way.
     */
    @RequestMapping(value = "/getXzzbData")
    public TableRequestList getXzzbData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        List<Map> maps = new ArrayList<>();
        // The params string is forwarded as received, without any parsing in this handler.
        IPage<Map> valueIpage = dataListService.getXzzbData(page, limit, params);
        maps = valueIpage.getRecords();
        // getTotal is the count reported for the whole query, not the size of this page. If the
        // returned page holds 10 rows and reports a total of 57, the response carries 57 as the
        // count alongside those 10 rows.
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }

    /**
     * Same page, limit and params contract as the other handlers; only the service method differs.
     */
    @RequestMapping(value = "/getJsydgmData")
    public TableRequestList getJsydgmData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getJsydgmData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }

    /**
     * 矿产资源开采
     */
    @RequestMapping(value = "/getKczyData")
    public TableRequestList getKczyData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        // Records are taken from the same IPage that supplies the total, so the rows and the count
        // always come from one service result.
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getKczyData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }

    /**
     * Omitting both paging parameters is equivalent to sending page=1 and limit=10.
     */
    @RequestMapping(value = "/getLyzyData")
    public TableRequestList getLyzyData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getLyzyData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }

    /**
     * The returned TableRequestList is written as the response body because the class is a
     * RestController.
     */
    @RequestMapping(value = "/getJsydysData")
    public TableRequestList getJsydysData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getJsydysData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }

    /**
     * page and limit reach the service exactly as sent; this handler applies no range check to
     * them.
     */
    @RequestMapping(value = "/getJsydbpData")
    public TableRequestList getJsydbpData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getJsydbpData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }

    /**
     * 供地信息
     */
    @RequestMapping(value = "/getGdxmData")
    public TableRequestList getGdxmData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        // The count is a long because IPage reports its total as a long, and it is passed straight
        // into TableRequestList.
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getGdxmData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }

    /**
     * 项目建成验收
     */
    @RequestMapping(value = "/getXmjgData")
    public TableRequestList getXmjgData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        // The mapping restricts no HTTP method, so GET and POST both reach this handler, as with
        // every handler here.
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getXmjgData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }


    /**
     * Delegates to getJsydzsData with the same three arguments in the same order: page, limit,
     * params.
     */
    @RequestMapping(value = "/getJsydzsData")
    public TableRequestList getJsydzsData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getJsydzsData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }


    /**
     * The handler body is identical to the others, so changing the response shape means changing
     * each handler separately.
     */
    @RequestMapping(value = "/getJbntData")
    public TableRequestList getJbntData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getJbntData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }


    /**
     * 占用基本农田
     */
    @RequestMapping(value = "/getGbzntData")
    public TableRequestList getGbzntData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        // Rows are untyped Maps and go into the response as they are, with no mapping to a model
        // class.
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getGbzntData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }

    /**
     * A page number beyond the last page is not caught here; whatever IPage the service returns is
     * wrapped as is.
     */
    @RequestMapping(value = "/getGdhbzyData")
    public TableRequestList getGdhbzyData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getGdhbzyData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }

    /**
     * 土地利用结构耕地下达计划
     */
    @RequestMapping(value = "/getTdlyjhData")
    public TableRequestList getTdlyjhData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        // Total and records are read only after the service call returns. An exception from the
        // service propagates to Spring, and no TableRequestList is built.
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getTdlyjhData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }

    /**
     * Same paging contract; the service method chosen is getTdzzxmData.
     */
    @RequestMapping(value = "/getTdzzxmData")
    public TableRequestList getTdzzxmData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getTdzzxmData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }

    /**
     * 耕地保护激励基本信息
     */
    @RequestMapping(value = "/getGkjbxxData")
    public TableRequestList getGkjbxxData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        // All request inputs reach the service; the handler adds nothing and drops nothing.
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getGkjbxxData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }

    /**
     * Last handler in the class; like the rest, it returns a TableRequestList of the total and the
     * current page's records.
     */
    @RequestMapping(value = "/getGdmjqkData")
    public TableRequestList getGdmjqkData(@RequestParam(name = "page", required = false, defaultValue = "1") int page, @RequestParam(name = "limit", required = false, defaultValue = "10") int limit
            , @RequestParam(name = "params") String params) {
        List<Map> maps = new ArrayList<>();
        IPage<Map> valueIpage = dataListService.getGdmjqkData(page, limit, params);
        maps = valueIpage.getRecords();
        long counts = valueIpage.getTotal();
        return new TableRequestList(counts, maps);
    }
}
