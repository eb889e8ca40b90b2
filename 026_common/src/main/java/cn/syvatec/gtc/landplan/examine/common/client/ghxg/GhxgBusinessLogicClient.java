/*
 * Declares a Feign client for the examine-manage service, whose name the
 * app.services.examine-manage property can override, to save and read business-logic review rows
 * under /ghxg/ghxg-business-logic. Each method maps onto one HTTP endpoint, and Spring Cloud
 * OpenFeign builds the implementation at runtime.
 */
package cn.syvatec.gtc.landplan.examine.common.client.ghxg;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;

import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("${app.services.examine-manage:examine-manage}")
@RequestMapping("/ghxg/ghxg-business-logic")
public interface GhxgBusinessLogicClient {

    /**
     * Sends the whole list of rows as one JSON request body in a single POST, and the service's
     * Boolean reply is passed back to the caller.
     */
    @PostMapping("save/ghxg/businessLogic/list")
    Boolean saveOrUpdateGhxgBusinessLogicList(@RequestBody List<Map<String, Object>> paramList);

    /**
     * Each of the three filters is sent as a query parameter, and the reply is decoded into a
     * TableRequestList.
     */
    @GetMapping("getGhxgBusinessLogicList")
    TableRequestList getGhxgBusinessLogicList(@RequestParam("sysId") String sysId, @RequestParam("crId") String crId, @RequestParam("isPass") String isPass);

    /**
     * Takes the same crId and isPass filters as the sysId lookup, but keys the query on itemId
     * instead.
     */
    @GetMapping("getGhxgBusinessLogicList/byItemId")
    @ApiOperation("获取业务审查数据")
    TableRequestList getGhxgBusinessLogicListByItemId(@RequestParam("itemId") String itemId, @RequestParam("crId") String crId, @RequestParam("isPass") String isPass);


    /**
     * Takes the same filters as the sysId lookup, but decodes the reply as a raw list of maps
     * instead of a TableRequestList.
     */
    @RequestMapping("getGhxgBusinessLogicList/allItemIds")
    List<Map<String, Object>> getGhxgBusinessLogicListByAllItemIds(@RequestParam("sysId") String sysId, @RequestParam("crId") String crId, @RequestParam("isPass") String isPass);
}
