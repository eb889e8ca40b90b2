/*
 * Declares the main OpenFeign client for the remote resource service, with every path under
 * /resource. It covers saving, updating and deleting resources and their references and capables,
 * and the apply-and-review workflow for ResourceApply records keyed by task id, business key or
 * id. It also covers filtered and paged searches, spatial-coverage lookups, access grants,
 * management metadata and GeoJSON storage. Results are decoded into domain DTOs such as
 * ResourceView, CapableView and ResourceApply, or into raw Maps and primitives. Each call is a
 * separate HTTP request, and the client keeps no state between calls.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.dto.geojson.Geojson;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.CapableView;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.CatalogView;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceLayer;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceRefView;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceView;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.SpatialCoverageProperty;
import cn.syvatec.gtc.resource.domain.resource.metadata.Capable;
import cn.syvatec.gtc.resource.domain.resource.metadata.MIMEType;
import cn.syvatec.gtc.resource.domain.resource.metadata.ManageMatadata;
import cn.syvatec.gtc.resource.domain.resource.metadata.Resource;
import cn.syvatec.gtc.resource.domain.resource.metadata.ResourceApply;
import cn.syvatec.gtc.resource.domain.resource.metadata.SpatialCoverageRef;
import cn.syvatec.gtc.resource.domain.workflow.HistoricTaskDesc;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Uses the same service-name property and fallback as NewResClient and ResourceCheckClient, so all
 * three reach one service and differ only in path prefix.
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/resource")
public interface ResourceClient {
    /**
     * No HTTP method is given, so the OpenFeign contract sends a GET, and the reply is read back
     * as a plain String.
     */
    @RequestMapping("/register")
    public String register();

    /**
     * Posts the whole ResourceView as the body and returns the server's String reply;
     * updateResource posts the same type to /update.
     */
    @PostMapping("/save")
    String saveResource(@RequestBody ResourceView resource);

    /**
     * Both query parameters are required; isPub is a boxed Integer, so a null value is dropped
     * from the URL rather than sent.
     */
    @RequestMapping("/updateShowStatus")
    Map updateShowStatus(@RequestParam(name = "id") String id,
                       @RequestParam(name = "isPub") Integer isPub);

    /**
     * The body is a single ResourceView, not a list.
     */
    @PostMapping("/saveMultiResource")
    String saveMultiResource(@RequestBody ResourceView resourceView);

    @PostMapping("/update")
    String updateResource(@RequestBody ResourceView resource);

    /**
     * This call and the next two all put the id in the path, yet return a Boolean, a Map and a
     * Boolean in turn.
     */
    @RequestMapping("/deleteResource/{id}")
    Boolean deleteResource(@PathVariable(name = "id") String id);

    @RequestMapping("/deleteResourceRef/{id}")
    Map deleteResourceRef(@PathVariable(name = "id") String id);

    @RequestMapping("/deleteResourceCapables/{id}")
    Boolean deleteResourceCapables(@PathVariable(name = "id") String id);

    @PostMapping("/apply")
    Boolean applyResource(ResourceApply res);

    /**
     * taskId is filled into the path and the apply data travels as the body; with no method
     * declared, the OpenFeign contract uses GET.
     */
    @RequestMapping("/transfer/task/{taskId}")
    String transferProcess(@PathVariable(name = "taskId") String taskId, @RequestBody ResourceApply applyData);

    /**
     * Fetches one ResourceApply by workflow task id; queryApplyByKey and queryApplyById fetch the
     * same type by business key and by record id.
     */
    @RequestMapping("/query/applyData/{taskId}")
    ResourceApply queryApply(@PathVariable(name = "taskId")String taskId);

    @GetMapping("/query/applyData/key/{businessKey}")
    ResourceApply queryApplyByKey(@PathVariable(name = "businessKey") String businessKey);

    @PostMapping("/check/apply")
    Boolean checkApply(ResourceApply resourceApply);

    @PostMapping("/back/apply")
    Boolean backApply(ResourceApply res);

    @RequestMapping("/find/history/processHistory/{processId}")
    List<HistoricTaskDesc> queryProcessHistory(@PathVariable(name = "processId") String processId);

    /**
     * catalogId fills the path segment and the Pageable supplies paging, with its form on the wire
     * set by the Feign encoder in use.
     */
    @RequestMapping("/catalog/resources/{catalogId}")
    Page<ResourceView> findCatalogResources(@PathVariable(name = "catalogId") String catalogId, Pageable pageable);

    @RequestMapping("/getProcessPage")
    ResourceView getProcessPage(Pageable pageable);

    @RequestMapping("/id/{id}")
    ResourceView queryResourceById(@PathVariable(name = "id") String id);

    /**
     * wkid is a primitive int, so some number is always placed in the path.
     */
    @RequestMapping("/getSpatialCoverageRefByWkid/{wkid}")
    SpatialCoverageRef getSpatialCoverageRefByWkid(@PathVariable(name = "wkid") int wkid);

    /**
     * Returns view objects, while queryResourceCapablesOriginal returns the raw Capable entities
     * for the same id path.
     */
    @RequestMapping("/{id}/capables")
    List<CapableView> queryResourceCapables(@PathVariable(name = "id")String id);

    @RequestMapping("/{id}/getCapableById")
    CapableView getCapableById(@PathVariable(name = "id") String id);

    @RequestMapping("/{id}/getResourceByCapable")
    ResourceView getResourceByCapable(@PathVariable(name = "id")String id);

    @RequestMapping("/{id}/ResourceRights")
    Boolean getRightsByResource(@PathVariable(name = "id") String id);

    @RequestMapping("/{id}/getRateById")
    int getRateById(@PathVariable(name = "id")String id);

    @RequestMapping("/{id}/getResourceRef")
    List<ResourceRefView> getResourceRef(@PathVariable(name = "id")String id);

    @RequestMapping("/{id}/capables/original")
    List<Capable> queryResourceCapablesOriginal(@PathVariable(name = "id")String id);

    /**
     * Two path segments, the resource id and the capable type, select the URL that is returned as
     * a String.
     */
    @RequestMapping("/px/{id}/{capableType}/url")
    String queryResourceCapableUrls(@PathVariable(name = "id")String id,
                            @PathVariable(name = "capableType")String capableType);

    @RequestMapping("/query/publisher")
    Page<ResourceView> queryResourceByPublisher(@RequestParam(name = "keyword", required = false) String keyword, Pageable pageable);

    @RequestMapping("/query/type/{type}")
    Page<ResourceView> queryResourcesByType(@PathVariable(name = "type") String type, Pageable pageable);

    /**
     * No method is set, so this GET carries the SpatialCoverageProperty as its body and returns an
     * unpaged list.
     */
    @RequestMapping("/query/spatialCoverage")
    List<ResourceView> queryResourcesBySpatialCoverage(@RequestBody SpatialCoverageProperty property);

    /**
     * Although declared as POST, all filters travel as optional query parameters, not in the body;
     * how the Date values are formatted depends on the Feign conversion setup.
     */
    @PostMapping("/query/condition")
    Page<ResourceView> queryResourceByCondition(@RequestParam(name = "keyword", required = false) String keyword,
                                                @RequestParam(name = "title", required = false) String title,
                                                @RequestParam(name = "start", required = false) Date start,
                                                @RequestParam(name = "end", required = false) Date end,
                                                Pageable pageable);

    @PostMapping("/query/queryResourceByTitle")
    List<ResourceView> queryResourceByTitle(@RequestParam(name = "title", required = false) String title);

    @RequestMapping("/query/all")
    Page<ResourceView> findResources(Pageable pageable);

    @RequestMapping("capable/all")
    List<MIMEType> findAllCapableType();

    @RequestMapping("capable/{name}")
    MIMEType findCapableType(@PathVariable(name = "name") String name);

    @GetMapping("/query/queryApplyById/{id}")
    ResourceApply queryApplyById(@PathVariable(name = "id") String id);

    /**
     * Runs an unpaged search on three optional filters; queryPageResourceByCondition2 pages the
     * same kind of search and adds keyword, wkid and fwlx.
     */
    @RequestMapping("/query/condition2")
    List<ResourceView> condition2(@RequestParam(name = "catalog", required = false) String catalog,
                                  @RequestParam(name = "type", required = false) String type,
                                  @RequestParam(name = "region", required = false) String region);

    /**
     * This call and the four task queries after it send their Java argument under the query name
     * keyword, whatever the argument is called, and return pages of ResourceApply.
     */
    @RequestMapping("/history/process/unchecked")
    Page<ResourceApply> applyIsendAndUnCheck(@RequestParam(name = "keyword", required = false) String title, Pageable pageable);

    @RequestMapping("/history/process/checked")
    Page<ResourceApply> applyIsendAndChecked(@RequestParam(name = "keyword", required = false) String title, Pageable pageable);

    @RequestMapping("/history/process/turnBack")
    Page<ResourceApply> applyTurnBack(@RequestParam(name = "keyword", required = false) String title, Pageable pageable);

    @RequestMapping("/query/active/tasks/undo")
    Page<ResourceApply> applyINeedCheck(@RequestParam(name = "keyword", required = false) String orgTitle, Pageable pageable);

    @RequestMapping("/query/active/tasks")
    Page<ResourceApply> applyIChecked(@RequestParam(name = "keyword", required = false) String orgTitle, Pageable pageable);

    @PostMapping("/query/condition2/pageable")
    Page<ResourceView> queryPageResourceByCondition2(@RequestParam(name = "catalog", required = false) String catalog,
                                                          @RequestParam(name = "type", required = false) String type,
                                                          @RequestParam(name = "region", required = false) String region,
                                                          @RequestParam(name = "keyword", required = false) String keyword,
                                                          @RequestParam(name = "wkid", required = false) Integer wkid,
                                                          @RequestParam(name = "fwlx", required = false) String fwlx,
                                                          Pageable pageable);

    /**
     * Has the same parameter list as condition2/pageable but is sent to condition3; the server
     * decides how the two differ.
     */
    @PostMapping("/query/condition3/pageable")
    Page<ResourceView> queryPageResourceByCondition3(@RequestParam(name = "catalog", required = false) String catalog,
                                                          @RequestParam(name = "type", required = false) String type,
                                                          @RequestParam(name = "region", required = false) String region,
                                                          @RequestParam(name = "keyword", required = false) String keyword,
                                                          @RequestParam(name = "wkid", required = false) Integer wkid,
                                                          @RequestParam(name = "fwlx", required = false) String fwlx,
                                                          Pageable pageable);

    /**
     * Extends the condition3 parameters with department and dataResource, all optional.
     */
    @PostMapping("/query/condition4/pageable")
    Page<ResourceView> queryPageResourceByCondition4(@RequestParam(name = "catalog", required = false) String catalog,
                                                     @RequestParam(name = "department", required = false) String department,
                                                     @RequestParam(name = "type", required = false) String type,
                                                     @RequestParam(name = "region", required = false) String region,
                                                     @RequestParam(name = "keyword", required = false) String keyword,
                                                     @RequestParam(name = "wkid", required = false) Integer wkid,
                                                     @RequestParam(name = "fwlx", required = false) String fwlx,
                                                     @RequestParam(name = "dataResource", required = false) String dataResource,
                                                     Pageable pageable);

    /**
     * Every parameter is optional; the Java argument department is sent under the plural name
     * departments.
     */
    @RequestMapping("/grantAthority")
    Boolean grantAthority(@RequestParam(name = "user", required = false) String user,
                                 @RequestParam(name = "role", required = false) String role,
                                 @RequestParam(name = "departments", required = false) String department,
                                 @RequestParam(name = "resourceId", required = false) String resourceId,
                                 @RequestParam(name = "capable", required = false) String capable);

    @RequestMapping("/backAthority")
    Boolean backAthority(@RequestParam(name = "id", required = false) String id);

    @RequestMapping("/query/getSpatialCoverageRefList")
    List<SpatialCoverageRef> getSpatialCoverageRefList();

    /**
     * Returns ResourceLayer pages rather than ResourceView, filtered by optional keyword,
     * catalogId and type.
     */
    @PostMapping("/query/queryMapResourceByCondition")
    Page<ResourceLayer> queryMapResourceByCondition(@RequestParam(name = "keyword", required = false) String keyword,
                                                    @RequestParam(name = "catalogId", required = false) String catalogId,
                                                    @RequestParam(name = "type", required = false) String type,
                                                    Pageable pageable);

    /**
     * Takes the resource id as a query parameter, unlike queryResourceCapables, which puts it in
     * the path.
     */
    @RequestMapping("/findCapableByResId")
    List<CapableView> findCapableByResId(@RequestParam(name = "id") String id);

    /**
     * All URLs travel in the single urls string, and the reply is a list of Booleans.
     */
    @GetMapping("/query/synIsResgisteredByUrl")
    List<Boolean> synIsResgisteredByUrl(@RequestParam(name="urls")String urls);

    //同步资源接口
    @PostMapping("/synResources")
    public List<CatalogView> synResources(@RequestBody ResourceView[] resources);

    @PostMapping("/save/manageMatadata")
    boolean saveManageMatadata(@RequestBody ManageMatadata manageMatadata);

    @PostMapping("/update/manageMatadata")
    boolean updateMatadata(@RequestBody ManageMatadata manageMatadata);

    /**
     * orgIds is sent as one string under the required query name ids.
     */
    @RequestMapping("/del/manageMatadata")
    boolean delManageMatadata(@RequestParam(name = "ids", required = true)String orgIds);

    @GetMapping("/query/manageMatadatas")
    List<ManageMatadata> queryManageMatadatas( @RequestParam(name = "condition", required = true)String condition);

    /**
     * Ids are packed into one string here, whereas findResByCreatorIn sends a list.
     */
    @GetMapping("/queryResByIds")
    List<Resource> queryResByIds(@RequestParam(name="ids")String ids);

    @GetMapping("/findAll/manageMatadatas")
    List<ManageMatadata> findAllManagemataData();

    /**
     * Posts a free-form Map and returns the server's String reply; saveGeoJson does the same but
     * returns a Map.
     */
    @PostMapping("/saveResLogParam")
    String saveResLogParam(@RequestBody Map params);

    @PostMapping("/saveGeoJson")
    Map saveGeoJson(@RequestBody Map params);

    @RequestMapping("/queryByServiceId")
    Geojson queryByServiceId(@RequestParam(name = "serviceId",required = false) String serviceId);

    @GetMapping("/query/alllist")
    List<String[]> findAllEnabled();

    /**
     * Returns the Resource entity by a query-parameter id, unlike queryResourceById, which takes
     * the id in the path and returns a ResourceView.
     */
    @GetMapping("/queryResById")
    Resource queryResById(@RequestParam(name = "id")String id);

    /**
     * size is a primitive int, so a value is always sent; the default of 5 is declared on the
     * mapping.
     */
    @GetMapping("/getNewestRes")
    List<Resource> getNewestRes(@RequestParam(name = "size", required = false, defaultValue = "5") int size);

    @GetMapping("/getResourceCount")
    Long getResourceCount();

    /**
     * Feign expands the creators list into a repeated creators query parameter, one per element.
     */
    @GetMapping("/getResByCreatorName")
    List<String> findResByCreatorIn(@RequestParam(name = "creators")List<String> creators);

    @GetMapping("/getTitleById")
    String getTitleById(@RequestParam(name = "id")String id);
}
