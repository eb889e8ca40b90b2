/*
 * Reads and saves statistics-table and basic-indicator data in monitor-manage under rest/staTable,
 * mostly keyed by region and year. It walks the indicator system one level at a time by parent id.
 * Each save call sends its rows as a single optional list string in the query rather than in a
 * request body, so the caller must serialize the rows into that string first.
 */
package cn.syvatec.gtc.landplan.monitor.common.client;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.CurrentBasicIndicatorDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.CurrentBasicIndicatorFillDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeIdxImplementDTO;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("${app.services.monitor-manage:monitor-manage}")
@RequestMapping("rest/staTable")
public interface StaTableClient {

    @GetMapping("indicatorDataList")
    List<CurrentBasicIndicatorDTO> indicatorDataList(@RequestParam(name = "xzq") String xzq,
                                                     @RequestParam(name = "nd") String nd);


    /**
     * indicatorDataSave, fillDataListSave and staTableSave share this shape: each returns a
     * String, and leaving list null omits the parameter entirely.
     */
    @PostMapping("indicatorDataSave")
    String indicatorDataSave(@RequestParam(name = "list", required = false) String list);


    /**
     * Only the direct children of parentId come back, so a deeper tree needs one call per level.
     */
    @GetMapping("getDirectChildrenIndexSystemByParentId")
    List<MaeIdxSystemDTO> getDirectChildrenIndexSystemByParentId(@RequestParam("parentId") String parentId);

    @GetMapping("getFillDataList")
    List<CurrentBasicIndicatorFillDTO> getFillDataList(
            @RequestParam(name = "xzq") String xzq,
            @RequestParam(name = "parentId") String parentId);

    @PostMapping("fillDataListSave")
    String fillDataListSave(@RequestParam(name = "list", required = false) String list);

    @GetMapping("getMaeIdxImplementListByParam")
    List<MaeIdxImplementDTO> getMaeIdxImplementListByParam(@RequestParam(name = "xzqdm") String xzqdm,
                                                       @RequestParam(name = "year") String year);

    @PostMapping("saveExcelFile")
    String saveExcelFile(@RequestParam(name = "excel") File excel);

    /**
     * Unlike the other queries, the filters go in the request body as a map, so its key names must
     * match what the endpoint reads.
     */
    @PostMapping("getMaeIdxImplementListByNameAndNf")
    List<Map<String,Object>> getMaeIdxImplementListByNameAndNf(@RequestBody Map<String,Object> requestMap);



    /**
     * This call posts no parameters and returns its rows as raw HashMaps.
     */
    @PostMapping("staTableDataList")
    List<HashMap> staTableDataList();

    @PostMapping("staTableSave")
    String staTableSave(@RequestParam(name = "list", required = false) String list);
}
