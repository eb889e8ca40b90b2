/*
 * REST endpoints under rest/indexValue that supply the monitoring home page with index items and
 * index values. The data can be filtered by system id, year (nf), region code (xzqdm) and name, or
 * grouped by year or region. Most endpoints pass their arguments straight to
 * IndexValueMonitorService. The table endpoints take filters as a JSON string in params and catch
 * failures, returning an empty result, except getSevereWarningCount, which returns null. The
 * severe-warning count reuses the overview table query once for each direct region.
 */
package cn.syvatec.gtc.landplan.index.web;

import cn.syvatec.gtc.landplan.core.model.MonitorTableRequestList;
import cn.syvatec.gtc.landplan.core.model.enums.MonitorWarningLevelEnum;
import cn.syvatec.gtc.landplan.core.utils.MapperUtils;
import cn.syvatec.gtc.landplan.index.common.domain.dto.IndexValueMonitorDTO;
import cn.syvatec.gtc.landplan.index.entity.LspDict;
import cn.syvatec.gtc.landplan.index.service.interf.DictService;
import cn.syvatec.gtc.landplan.index.service.interf.IndexValueMonitorService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "IndexValueMonitorController", tags = "监测预警首页所需的指标项和指标值")
@RestController
@RequestMapping("rest/indexValue")
public class IndexValueMonitorController {

    private static final Logger log = LoggerFactory.getLogger(IndexValueMonitorController.class);

    @Autowired
    IndexValueMonitorService indexValueMonitorService;
    @Autowired
    DictService dictService;

    @GetMapping("/indicator/item-value-list")
    @ApiOperation("根据指标id查询指标项和指标值")
    public List<IndexValueMonitorDTO> getItemValueList(@RequestParam("id") String id,
                                                          @RequestParam(value = "nf",required = false) String nf,
                                                          @RequestParam(value = "xzqdm",required = false) String xzqdm,
                                                          @RequestParam(value = "name",required = false) String name){
        return indexValueMonitorService.findItemValueBySysId(id,nf,xzqdm,name);
    }
    /**
     * 根据指标id查询指标项和指标值(按照xzqdm分组)
     * @param id
     * @return List<IndexValueMonitorDTO>
     */
    @GetMapping("/indicator/xzqdm-item-value-list")
    List<IndexValueMonitorDTO> getXzqdmItemValueList(@RequestParam("id") String id,
                                                            @RequestParam(value = "nf",required = false) String nf,
                                                            @RequestParam(value = "xzqdm",required = false) String xzqdm,
                                                            @RequestParam(value = "name",required = false) String name){
        return indexValueMonitorService.findXzqdmItemValueBySysId(id,nf,xzqdm,name);
    }

    /**
     * Both values come from the path, and nf has to convert to Integer before the method is
     * called.
     */
    @GetMapping("/indicator/{id}/{nf}/nf-value-list")
    public List<IndexValueMonitorDTO> getItemValueListByNf (@PathVariable("id") String id, @PathVariable("nf") Integer nf){
       return indexValueMonitorService.findItemValueBySysIdAndNf(id,nf);
    }

    /**
     * 首页展示表格数据
     * @param params
     * @return MonitorTableRequestList<IndexValueMonitorDTO>
     */
    @GetMapping("getMonitorOverviewTableData")
    public MonitorTableRequestList<IndexValueMonitorDTO>getMonitorOverviewTableData(@RequestParam(name ="params")String params){
        try {
            List<IndexValueMonitorDTO> itemValueDtoList = indexValueMonitorService.monitorOverviewTableList(params);
            // The summary map is computed from the same list that is returned, and the list size
            // is used as the total.
            Map<String,Object> map=indexValueMonitorService.monitorOverviewTableCount(itemValueDtoList);
            return new MonitorTableRequestList(itemValueDtoList.size(), itemValueDtoList, map);
        }catch (Exception e){
            log.error(e.getMessage(),e);
            // On failure the result has a total of 0, an empty list and an empty map.
            return new MonitorTableRequestList(0L,new ArrayList<IndexValueMonitorDTO>(),new HashMap(2));
        }
    }
    /**
     * 获取各个行政区的严重预警 ：数字展示
     * @param params
     * @return 行政区名称到严重预警数量的映射
     */
    @GetMapping("getSevereWarningCount")
    public HashMap<String,Object> getSevereWarningCount(@RequestParam(name ="params")String params){
       try {
           // The parsed filters get the SevereWarning level code. The same map is reused for each
           // region, so from one query to the next only xzqdm changes.
           Map<String, Object> json2map = MapperUtils.json2map(params);
           json2map.put("levelType", MonitorWarningLevelEnum.SevereWarning.getCode());
           List<LspDict> xzq = dictService.getDefaultDirectXzqList(false);
           // Sized to the number of regions; two regions with the same title would share one key,
           // and the later count would replace the earlier one.
           HashMap<String,Object> returnMap=new HashMap<>(xzq.size());
           for (LspDict lspDict : xzq) {
               json2map.put("xzqdm",lspDict.getDicKey());
               // params is rebuilt from the mutated map, so with two regions the table query runs
               // twice and the result maps each region title to its list size.
               params=MapperUtils.mapToJson(json2map);
               List<IndexValueMonitorDTO> itemValueDtoList=indexValueMonitorService.monitorOverviewTableList(params);
               returnMap.put(lspDict.getTitle(),itemValueDtoList.size());
           }
           return returnMap;
       }catch (Exception e){
           // Only the exception message is logged, and the method then returns null rather than a
           // partial map.
           log.error("json转换异常 {}",e.getMessage());
       }
        return null;
    }
    /**
     * 首页展示表格数据
     * @param params
     * @return List<IndexValueMonitorDTO>
     */
    @GetMapping("getIndexValueMonitorDTOData")
    public List<IndexValueMonitorDTO> getIndexValueMonitorDTOData(@RequestParam(name ="params")String params){
        // Starting with an empty list means a failed query returns [] instead of null.
        List<IndexValueMonitorDTO> itemValueDtoList=new ArrayList<>();
        try {
            itemValueDtoList = indexValueMonitorService.monitorOverviewTableList(params);
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }
        return itemValueDtoList;
    }
    /**
     * 查询不同指标，不同日期的数量
     * @return
     */
    @GetMapping("getGroupByNfAndName")
    public List<IndexValueMonitorDTO> getGroupByNfAndName (){
        // Same pattern: a failure is logged and an empty list is returned.
        List<IndexValueMonitorDTO> itemValueDtoList=new ArrayList<>();
        try {
            itemValueDtoList=indexValueMonitorService.getGroupByNfAndName();
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }
        return itemValueDtoList;
    }
    /**
     * 查询不同指标，不同行政区的数量
     * @return
     */
    @GetMapping("getGroupByXzqAndName")
    public List<IndexValueMonitorDTO> getGroupByXzqAndName (){
        // Same pattern: a failure is logged and an empty list is returned.
        List<IndexValueMonitorDTO> itemValueDtoList=new ArrayList<>();
        try {
            itemValueDtoList = indexValueMonitorService.getGroupByXzqAndName();
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }
        return itemValueDtoList;
    }

    @GetMapping("getShowInMapData")
    public List<HashMap<String, Object>> getShowInMapData(@RequestParam(name = "id")String id,
                                                          @RequestParam(value = "nf",required = false) String nf){
        return indexValueMonitorService.getShowInMapData(id,nf);
    }

}
