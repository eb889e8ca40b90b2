/*
 * Declares a Spring Cloud OpenFeign client for the remote resource service, with every path here
 * under /res/v2. The service name is read from app.services.resource-core and falls back to
 * resource-core. OpenFeign generates the implementation, so each call becomes one HTTP request
 * built from the method's annotations, and the reply is decoded into the declared return type. The
 * calls cover saving and searching resources and looking up dictionaries. They also cover applying
 * for, approving, sending back, retrieving and deleting resource applications, plus lookups keyed
 * by task id. Many request bodies and results are raw Maps, so their keys are agreed only with the
 * server.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceView;
import cn.syvatec.gtc.resource.domain.resource.metadata.ApplyRefHis;
import cn.syvatec.gtc.resource.domain.resource.metadata.ResourceApply;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/res/v2")
public interface NewResClient {

    /**
     * Posts the ResourceView as the request body and returns the server's reply as an untyped Map;
     * saveResNew sends the same body type to a separate endpoint.
     */
    @PostMapping("/save/res")
    public Map saveRes(@RequestBody ResourceView res);

    @PostMapping("/save/resNew")
    public Map saveResNew(@RequestBody ResourceView res);

    @PostMapping("/save/multi/res")
    public Map saveMultiRes(@RequestBody List<ResourceView> resList);

    /**
     * No HTTP method is set, so the OpenFeign contract sends a GET; resourceIdStr is optional, and
     * a null value leaves it out of the query string.
     */
    @RequestMapping("/reset/save")
    public boolean resetSave(@RequestParam(name = "resourceIdStr", required = false) String resourceIdStr);

    @PostMapping("/query/res/condition")
    public Page<ResourceView> queryResCondition(@RequestBody Map condition);

    /**
     * All ten filters are optional strings passed as query parameters, and any left null is
     * dropped from the URL, so passing null for every one sends a bare /query/dicts request.
     */
    @RequestMapping("/query/dicts")
    public Map queryDicts(@RequestParam(name = "catalog", required = false) String catalog,
                          @RequestParam(name = "serverCatalog", required = false) String serverCatalog,
                          @RequestParam(name = "department", required = false) String department,
                          @RequestParam(name = "resDate", required = false) String resDate,
                          @RequestParam(name = "layerDate", required = false) String layerDate,
                          @RequestParam(name = "dataSources", required = false) String dataSources,
                          @RequestParam(name = "nd", required = false) String nd,
                          @RequestParam(name = "keywords", required = false) String keywords,
                          @RequestParam(name = "spatialCoverage", required = false) String spatialCoverage,
                          @RequestParam(name = "permission", required = false) String permission);

    @PostMapping("/apply/res")
    public Map applyRes(@RequestBody Map applys);

    /**
     * applyState is declared required while keyword may be omitted; the Pageable argument has no
     * annotation, so the configured Feign encoder decides how page, size and sort reach the
     * server.
     */
    @RequestMapping("/query/apply")
    public Page<Map> queryApply(@RequestParam(name = "keyword", required = false) String keyword,
                                         @RequestParam(name = "applyState") String applyState, Pageable pageable);

    @RequestMapping("/query/dataDownload/apply")
    public Page<Map> queryDataDownloadApplyList(@RequestParam(name = "applyContent", required = false) String applyContent,
                                                          @RequestParam(name = "regionName", required = false) String regionName,
                                                          @RequestParam(name = "applicant", required = false) String applicant,
                                                          @RequestParam(name = "applyState", required = false) String applyState,
                                                          @RequestParam(name = "searchTimeStart", required = false) String searchTimeStart,
                                                          @RequestParam(name = "searchTimeEnd", required = false) String searchTimeEnd,
                                                          Pageable pageable);

    /**
     * Sends a list of application maps in one body, so several applications go to the approval
     * endpoint in a single request.
     */
    @PostMapping("/approval")
    public Map approval(@RequestBody List<Map> applys);

    @PostMapping("/back")
    public Map back(@RequestBody Map data);

    @PostMapping("/retrieved")
    public Map retrieved(@RequestBody Map data);

    @PostMapping("/delete")
    public Map delete(@RequestBody Map data);

    @GetMapping("/query/approvalNumber")
    public int getUncheckedApprovalNumber();

    @GetMapping("/query/approvalNumberByRole")
    public int getUncheckedApprovalNumberByRole();

    /**
     * Takes the same parameters as getApprovalListNew but targets /query/approval; the path alone
     * selects which endpoint answers.
     */
    @RequestMapping("/query/approval")
    public Page<Map> getApprovalList(@RequestParam(name = "keyword", required = false) String keyword,
                                              @RequestParam(name = "applyState") String applyState, Pageable pageable);

    @RequestMapping("/query/approvalNew")
    public Page<Map> getApprovalListNew(@RequestParam(name = "keyword", required = false) String keyword,
                                                     @RequestParam(name = "applyState") String applyState, Pageable pageable);

    @PostMapping("/authorize/res")
    public Map authorizeRes(@RequestBody Map authorize);

    @GetMapping("/query/res")
    public ResourceView queryResById(@RequestParam(name = "id") String id);

    @GetMapping("/token/url")
    public String queryTokenUrl(@RequestParam(name = "capableType") String capableType,
                                @RequestParam(name = "capableId") String capableId,
                                @RequestParam(name = "resId") String resId);

    @GetMapping("/query/apply/taskId")
    public Map queryApplys(@RequestParam(name = "taskId") String taskId);

    /**
     * Unlike queryApplys, which returns one Map for the task id, this returns the ApplyRefHis
     * records for it as a typed list.
     */
    @GetMapping("/query/his/taskId")
    public List<ApplyRefHis> queryApplyHis(@RequestParam(name = "taskId") String taskId);

    @PostMapping("/del/res")
    public Map delRes(@RequestBody Map resIds);

    @PostMapping("/query/res/idList")
    public Map queryResByIdList(@RequestBody Map resIds);

    @GetMapping("/getPermissionNum")
    public List<Map> getPermissionNum();

    @GetMapping("/queryResKw")
    public List<Map> queryResKw();

    @GetMapping("/checkResName")
    public Map checkResName(@RequestParam(name = "names") String names);

    /**
     * The Java parameter orgResId is sent under the query name resId, so renaming the argument
     * does not change the request.
     */
    @GetMapping("/checkResPer")
    public Boolean checkResPermission(@RequestParam(name = "resId") String orgResId);

    /**
     * searchKeywords has no annotation, so Feign encodes it as the body of this GET rather than as
     * a query parameter.
     */
    @GetMapping("/number")
    long getResourceNumber(String searchKeywords);

    @GetMapping("/query/type")
    public List<ResourceApply> findListByType(@RequestParam(name = "type") String type);
}
