/*
 * Declares Feign calls to monitor-manage under rest/staTable, all sent as POST, for statistics
 * tables, indicator data and fill data. The three data areas each pair a read that returns raw
 * HashMap rows with a save. Each save takes the rows as one optional string parameter named list
 * and returns a String.
 */
package cn.syvatec.gtc.landplan.common.clients.monitor;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxSystem;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("monitor-manage")
@RequestMapping("rest/staTable")
public interface StaTableClient {

    @PostMapping("staTableDataList")
    List<HashMap> staTableDataList();

    @PostMapping("staTableSave")
    String staTableSave(@RequestParam(name = "list", required = false) String list);

    /**
     * Both xzq and nd are required here, unlike the optional list parameter of the save calls.
     */
    @PostMapping("indicatorDataList")
    List<HashMap> indicatorDataList(@RequestParam(name = "xzq") String xzq, @RequestParam(name = "nd") String nd);

    @PostMapping("indicatorDataSave")
    String indicatorDataSave(@RequestParam(name = "list", required = false) String list);

    @PostMapping("getFillTabDataList")
    List<MaeIdxSystem> getFillTabDataList();

    /**
     * Reads fill rows for a region and a parentId, both required, while getFillTabDataList above
     * returns its entries as typed MaeIdxSystem objects.
     */
    @PostMapping("getFillDataList")
    List<HashMap> getFillDataList(@RequestParam(name = "xzq") String xzq, @RequestParam(name = "parentId") String parentId);

    @PostMapping("fillDataListSave")
    String fillDataListSave(@RequestParam(name = "list", required = false) String list);


    @PostMapping("saveExcelFile")
    String saveExcelFile(@RequestParam(name = "excel") File excel);

}
