/*
 * Handles indicator-linked Excel records in monitor-manage under rest/maeIdxExcel. Records can be
 * created through a POST body, fetched by id, listed in full or by indicator, paged with filters
 * and deleted by id. Two helper calls take a database path and a project id. save, one and delete
 * share the base path and differ only by HTTP method.
 */
package cn.syvatec.gtc.landplan.monitor.common.client;

import cn.syvatec.gtc.landplan.monitor.common.domain.dto.MaeIdxExcelDTO;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("${app.services.monitor-manage:monitor-manage}")
@RequestMapping("rest/maeIdxExcel")
public interface MaeIdxExcelClient {

    @PostMapping("")
    MaeIdxExcelDTO save(@RequestBody MaeIdxExcelDTO maeIdxExcelDTO);

    /**
     * id is optional, so a null id sends no id parameter at all.
     */
    @GetMapping("")
    MaeIdxExcelDTO one(@RequestParam(value = "id" ,required = false)String id);

    @GetMapping("findListByIdxId")
    List<MaeIdxExcelDTO> findListByIdxId(@RequestParam("idxId") String idxId);

    @GetMapping("list")
    List<MaeIdxExcelDTO> list();

    /**
     * Paging comes from the Spring Data Pageable argument. The optional name and parent filters go
     * as query parameters even though the method is POST.
     */
    @PostMapping("maeIdxExcelDtoLayPage")
    Page<MaeIdxExcelDTO> maeIdxExcelDtoLayPage(@RequestParam(name = "fileName", required = false) String fileName,
                                               @RequestParam(name = "parentId", required = false) String parentId,
                                               Pageable pageable);
    @GetMapping("page")
    Page<MaeIdxExcelDTO> page(@RequestParam(name= "idxId" ,required = false)String idxId,
                              Pageable pageable);

    @GetMapping("getAccessTableByDbName")
    public  Map<String, List<String>> getAccessTableByDbName(@RequestParam("dbPath") String dbPath);

    @DeleteMapping("")
    boolean delete(@RequestParam("id") String id);

    @GetMapping(value = "modelHandler")
    Boolean modelHandler(@RequestParam("projectId") String projectId);
}
