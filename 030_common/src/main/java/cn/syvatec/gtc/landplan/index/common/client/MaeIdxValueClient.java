/*
 * Declares a Spring Cloud OpenFeign client that turns each method call into an HTTP request to the
 * service named by the app.services.index-manage property, or index-manage when that property is
 * absent, with every mapping declared under the rest/mae prefix. The interface holds no state and
 * needs no call order. Each method is an independent remote call. Its @RequestParam arguments
 * become query parameters, any @RequestBody argument (a DTO, a list of system relations or a map)
 * is sent as the request body, and the response is decoded into the declared return type. Methods
 * are mapped to GET or POST one by one. Several lookups return a raw List or HashMap, so callers
 * get untyped decoded structures rather than DTOs.
 */
package cn.syvatec.gtc.landplan.index.common.client;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxValueDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 指标值 体检服务（统一调用管理服务）
 */
@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping(value = "rest/mae")
public interface MaeIdxValueClient {

    /**
     * @return 获取指标值集合列表
     */
    @GetMapping(value = "/getMaeIdxValueList")
    List<MaeIdxValueDTO> getMaeIdxValueList();

    /**
     * @param page
     * @param limit
     * @param params
     * @return 分页结果
     */
    @GetMapping("/getMaeIdxValueList1")
    TableRequestList getMaeIdxValueList1(@RequestParam(name = "page", required = false) int page,
                                         @RequestParam(name = "limit", required = false) int limit,
                                         @RequestParam(name = "params") String params);

    /**
     * id 查询指标值
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/findMaeIdxValueById")
    MaeIdxValueDTO findMaeIdxValueById(@RequestParam(value = "Id") String id);

    /**
     * @param id 查询指标项名称
     * @return
     */
    @GetMapping(value = "/findMaeItemNameById")
    MaeIdxItemDTO findMaeItemNameById(@RequestParam("Id") String id);

    /**
     * @param maeIdxValue 新增指标值
     * @return
     */
    @PostMapping(value = "/addMaeIdxValue")
    String addMaeIdxValue(@RequestBody MaeIdxValueDTO maeIdxValue);

    /**
     * @param maeIdxValue 编辑指标值
     * @return
     */
    @PostMapping(value = "/updateMaeIdxValue")
    String updateMaeIdxValue(@RequestBody MaeIdxValueDTO maeIdxValue);

    /**
     * @param id
     * @return 删除指标值
     */
    @PostMapping(value = "/deleteMaeIdxValue")
    String deleteMaeIdxValue(@RequestParam(name = "id", required = false) String id);

    /**
     * Takes no parameters, so nothing on this side narrows what the remote endpoint counts. The
     * return type is a boxed Integer, so unboxing it straight into an int throws
     * NullPointerException if the decoded value is null.
     */
    @GetMapping(value = "/findTotalCount")
    Integer findTotalCount();

    /**
     * Sends only the path text as the excelPath query parameter of a POST with no body. No file
     * content goes with the request, so the path is interpreted entirely by the receiving side,
     * and the String reply is passed back to the caller as is.
     */
    @PostMapping(value = "/saveExcel")
    String saveExcel(@RequestParam(name = "excelPath") String excelPath);

    /*
    *查询体检超标量明细
    */
    @GetMapping(value = "/getOverDetailValuesList")
    List<HashMap> getOverDetailValuesList(@RequestParam(value = "sysRelId", required = false) String sysRelId,
                                                 @RequestParam(value = "xzqmjId", required = false) String xzqmjId,
                                                 @RequestParam(value = "regioncode", required = false) String regioncode,
                                                 @RequestParam(value = "nf", required = false)String nf);

    /*
    * 获取该村该指标项的值
    */
    @GetMapping(value = "/getMaeIdxValue")
    MaeIdxValueDTO getMaeIdxValue(@RequestParam(value = "idxId", required = false) String idxId,
                                        @RequestParam(value = "xzqdm", required = false)String xzqdm);

    /**
     * 体检指标子项值列表
     *
     * @param params
     * @return
     */
    @GetMapping(value = "/assess/itemValue/list/{params}")
    List<MaeIdxValueDTO> assessItemValueList(@RequestParam(value = "params",required = false)String params);

    /**
     * 获取指标项
     *
     * @param sysId id
     * @return List
     */
    @GetMapping(value = "/getItemsysById")
    List<MaeIdxSystemDTO> getItemsysById(@RequestParam(value = "sysId") String sysId);
    /**
     * 获取分析评价指标值

     * @param xzqdm 行政区代码
     * @param sysId 指标体系ID
     * @return List<MaeIdxValueDTO>
     */
    @GetMapping(value = "/getFxpjDatas")
    List<MaeIdxValueDTO> getFxpjDatas(@RequestParam(value = "nf",required = false)String nf,
                                      @RequestParam(value = "xzqdm")String xzqdm,
                                      @RequestParam(value = "sysId") String sysId,
                                      @RequestParam(value = "groupType",required = false)String groupType);


    /**
     * 指标项list
     *
     * @param sysId
     * @return List
     */

    @GetMapping(value = "/getItemListBySysId")
    List getItemListBySysId(@RequestParam(value = "sysId") String sysId);


    /**
     * 计算maeidxvalue
     *
     * @param nf        年份
     * @param xzqdm     xzqdm
     * @param sysRelDTO 关联指标
     * @return List
     */
    @PostMapping(value = "/assess/maeValue/list")
    List<MaeIdxValueDTO> getAssessMaeValueList(@RequestParam(value = "nf",required = false) String nf,
                                               @RequestParam(value = "xzqdm",required = false) String xzqdm,
                                               @RequestBody List<MaeIdxSystemRelDTO> sysRelDTO);

    /**
     * 体检指标表格明细数据
     *
     * @param param
     * @return
     */
    @PostMapping("maeValue/details/list")
    List<MaeIdxValueDTO> maeValueDetailsList(@RequestBody Map<String,Object> param);
}
