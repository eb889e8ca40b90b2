/*
 * Declares a Feign client for the index-manage service that groups its calls under rest/ydgl. The
 * calls cover YdglZtghXmtbxxDTO and YdglZtghBzdwxxDTO records keyed by id or xmId, paged and
 * unpaged lists of YdglYdgzTbxxDTO records, and the save, opinion, month-check and delete calls
 * for them. It also fetches a project name list and calls for folder creation that returns
 * StorageDto items from the storage module. The interface keeps no state, and each method is a
 * single HTTP request whose response decodes into a DTO, a raw Map or a plain String.
 */
package cn.syvatec.gtc.landplan.index.common.client.ghpx;

import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.YdglYdgzTbxxDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.YdglZtghBzdwxxDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx.YdglZtghXmtbxxDTO;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${app.services.index-manage:index-manage}")
@RequestMapping(value = "rest/ydgl")
public interface YdglClient {

    /**
     * Both query parameters are optional and are left out of the request when null.
     */
    @GetMapping(value = "/ydglZtghXmtbxx")
    YdglZtghXmtbxxDTO getYdglZtghXmtbxxById(@RequestParam(value = "id", required = false) String id, @RequestParam(value = "ghxmlx", required = false) String ghxmlx);

    @GetMapping(value = "/ydglZtghBzdwxx/list")
    List<YdglZtghBzdwxxDTO> getYdglZtghBzdwxxListByXmId(@RequestParam(value = "xmId", required = false) String xmId);

    /**
     * Returns a raw Map, so the caller has to cast each value it reads.
     */
    @GetMapping(value = "/getXmxxAndBzdwById")
    Map getXmxxAndBzdwById(@RequestParam(value = "xmId") String xmId);

    /**
     * required = false has no effect on page and limit: as primitive ints they can never be null
     * and are always sent.
     */
    @GetMapping(value = "/ydglZtghXmtbxxListPage")
    TableRequestList getYdglZtghXmtbxxListPage(@RequestParam(value = "page", required = false) int page, @RequestParam(value = "limit", required = false) int limit,
                                               @RequestParam(value = "params") String params);

    @GetMapping(value = "/ydglZtghXmtbxx/delete")
    String deleteYdglZtghXmtbxx(@RequestParam(value = "id") String id);

    /**
     * No HTTP method is set, so Spring Cloud OpenFeign issues this request as a GET.
     */
    @RequestMapping(value = "/ydglZtghBzdwxx/delete")
    String deleteYdglZtghBzdwxx(@RequestParam(value = "id") String id);

    /**
     * Both strings travel as query parameters of the PUT request, not as a body, so each one is
     * URL-encoded into the query string.
     */
    @PutMapping(value = "/save")
    String save(@RequestParam(value = "ydglZtghXmtbxxStrs") String ydglZtghXmtbxxStrs, @RequestParam(value = "ydglZtghBzdwxxStrs") String ydglZtghBzdwxxStrs);

    @GetMapping(value = "/findYdglYdgzTbxxById")
    YdglYdgzTbxxDTO findYdglYdgzTbxxById(@RequestParam(value = "id", required = false) String id, @RequestParam(value = "xmId", required = false) String xmId);

    /**
     * The parameters come in the order params, limit, page, unlike the other paged calls; over
     * HTTP they bind by name, but Java callers must pass the arguments in this order.
     */
    @GetMapping(value = "/getYdglYdgzTbxxListPage")
    TableRequestList getYdglYdgzTbxxListPage(@RequestParam(value = "params", required = false) String params, @RequestParam(value = "limit", required = false) int limit,
                                             @RequestParam(value = "page", required = false) int page);


    @GetMapping(value = "/ydglYdgzTbxx/list")
    List<Map<String, Object>> getYdglYdgzTbxxList(@RequestParam(value = "params", required = false) String params);

    /**
     * Returns Object, so the JSON decoder chooses the shape (for example a Map, List, String or
     * Boolean) and the caller must check its type before use.
     */
    @GetMapping(value = "/checkYdglYdgzTbxxMonth")
    Object checkYdglYdgzTbxxMonth(@RequestParam(value = "xmId") String xmId, @RequestParam(value = "id") String id,
                                  @RequestParam(value = "year") String year, @RequestParam(value = "month") String month);

    @GetMapping(value = "/saveYdglYdgzTbxx")
    boolean saveYdglYdgzTbxx(@RequestBody YdglYdgzTbxxDTO ydglYdgzTbxxDTO);

    @GetMapping(value = "/saveTbxxOpinion")
    String saveTbxxOpinion(@RequestParam(value = "id") String id, @RequestParam(value = "opinion") String opinion);

    @GetMapping(value = "/deleteYdglYdgzTbxx")
    String deleteYdglYdgzTbxx(@RequestParam(value = "id") String id);


    /**
     * The elements are raw HashMaps, so each entry's keys and values reach the caller untyped.
     */
    @GetMapping(value = "/getProjectNameList")
    List<HashMap> getProjectNameList();

    @GetMapping("/declOrVerif")
    String declOrVerif(@RequestParam(value = "id", required = false) String id, @RequestParam(value = "type", required = false) String type);

    /**
     * busiType and proId are posted as query parameters, not as a body, and either one may be
     * null.
     */
    @PostMapping(value = "createDefaultFolderMulti")
    List<StorageDto> createDefaultFolderMulti(@RequestParam(value = "busiType", required = false) String busiType, @RequestParam(value = "proId", required = false) String proId);

}
