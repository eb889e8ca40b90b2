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
 * 资源资产目录、资源注册发布服务接口
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/resource")
public interface ResourceClient {

    /**
     * 注册
     *
     * @return
     */
    @RequestMapping(value = "/register")
    String register();

    /**
     * 保存
     *
     * @param resourceView
     * @return String 流程实例id
     */
    @PostMapping(value = "/save")
    String saveResource(@RequestBody ResourceView resourceView);

    /**
     * 保存多个的资源
     *
     * @param resourceView
     * @return String 流程实例id
     */
    @PostMapping(value = "/saveMultiResource")
    String saveMultiResource(@RequestBody ResourceView resourceView);

    /**
     * 更新
     *
     * @param resourceView
     * @return String 流程实例id
     */
    @PostMapping(value = "/update")
    String updateResource(@RequestBody ResourceView resourceView);

    /**
     * 删除根据资源ID
     *
     * @param id
     * @return Boolean
     */
    @RequestMapping(value = "/deleteResource/{id}")
    Boolean deleteResource(@PathVariable(name = "id") String id);

    /**
     * 作废完成后，把表里依赖资源id，共享资源id，相关资源id此资源id删除
     *
     * @param id
     * @return Map
     */
    @RequestMapping(value = "/deleteResourceRef/{id}")
    Map deleteResourceRef(@PathVariable(name = "id") String id);

    /**
     * 删除根据资源能力的ID，物理删除服务的数据
     *
     * @param id 资源能力的ID
     * @return Boolean
     */
    @RequestMapping(value = "/deleteResourceCapables/{id}")
    Boolean deleteResourceCapables(@PathVariable(name = "id") String id);

    /**
     * 保存申请
     *
     * @param resourceApply
     * @return Boolean
     */
    @PostMapping(value = "/apply")
    Boolean applyResource(ResourceApply resourceApply);

    /**
     * 审核
     *
     * @param taskId
     * @return String
     */
    @RequestMapping(value = "/transfer/task/{taskId}" )
    String transferProcess(@PathVariable("taskId")String taskId, @RequestBody ResourceApply resourceApply);

    /**
     * 查询审核内容
     *
     * @param taskId
     * @return ResourceApply
     */
    @RequestMapping(value = "/query/applyData/{taskId}" )
    ResourceApply queryApply(@PathVariable(name="taskId")String taskId);

    /**
     * 查询审核内容
     *
     * @param businessKey
     * @return ResourceApply
     */
    @GetMapping(value = "/query/applyData/key/{businessKey}")
    ResourceApply queryApplyByKey(@PathVariable(name="businessKey") String businessKey);

    /**
     * 完善申请信息
     *
     * @param resourceApply
     * @return Boolean
     */
    @PostMapping(value = "/check/apply")
    public Boolean checkApply(ResourceApply resourceApply);

    /**
     * 驳回申请
     *
     * @param resourceApply
     * @return Boolean
     */
    @PostMapping(value = "/back/apply")
    public Boolean backApply(ResourceApply resourceApply);

    /**
     * 根据流程实例ID查询流程历史
     */
    @RequestMapping(value = "/find/history/processHistory/{processId}" )
    List<HistoricTaskDesc> queryProcessHistory(@PathVariable(name="processId")String processId);

    /**
     * 分页查询目录下的所有资源
     *
     * @param catalogId 目录id
     * @param pageable  分页信息
     * @return the page
     */
    @RequestMapping(value = "/catalog/resources/{catalogId}")
    Page<ResourceView> findCatalogResources(@PathVariable(name = "catalogId") String catalogId, Pageable pageable);

    /**
     * 获取流程分页信息
     * @param pageable
     * @return ResourceView
     */
    @RequestMapping(value = "/getProcessPage" )
    ResourceView getProcessPage(Pageable pageable);

    /**
     * 根据id查询资源
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/id/{id}")
    ResourceView queryResourceById(@PathVariable("id") String id);

    /**
     * 根据wkid查询空间范围
     *
     * @param wkid 空间参考id
     *
     * @return spatialCoverRef
     */
    @RequestMapping(value = "/getSpatialCoverageRefByWkid/{wkid}")
    SpatialCoverageRef getSpatialCoverageRefByWkid(@PathVariable(name = "wkid") int wkid);

    /**
     * 根据id查询对应的服务能力
     *
     * @param id
     * @return capable list
     */
    @RequestMapping(value = "/{id}/capables")
    List<CapableView> queryResourceCapables(@PathVariable("id") String id);

    /**
     * 根据id查询对应的服务能力
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/{id}/getCapableById")
    CapableView getCapableById(@PathVariable("id") String id);

    /**
     * 根据服务能力id查询对应的资源
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/{id}/getResourceByCapable")
    ResourceView getResourceByCapable(@PathVariable("id") String id);

    /**
     * 查询资源权限设置
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/{id}/ResourceRights")
    Boolean getRightsByResource(@PathVariable("id") String id);

    /**
     * 根据id查询采集进度
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/{id}/getRateById")
    int getRateById(@PathVariable("id") String id);


    /**
     * 根据id查询关联资源
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/{id}/getResourceRef")
    List<ResourceRefView> getResourceRef(@PathVariable("id") String id);

    /**
     * 根据id查询对应的原始服务能力
     *
     * @param id
     * @return capable list
     */
    @RequestMapping(value = "/{id}/capables/original")
    List<Capable> queryResourceCapablesOriginal(@PathVariable("id") String id);


    /**
     * 根据id和能力类型查询对应的服务URL
     *
     * @param id, capableType
     * @return String
     */
    @RequestMapping(value = "/px/{id}/{capableType}/url")
    String queryResourceCapableUrls(@PathVariable("id") String id, @PathVariable("capableType")String capableType );

    /**
     * 根据关键字查询发布单位的资源
     * <p>如果关键字为空则查询所有的数据</p>
     *
     * @param keyword  关键字
     * @param pageable 分页数据
     * @return 资源集合
     */
    @RequestMapping(value = "/query/publisher")
    Page<ResourceView> queryResourceByPublisher(@RequestParam(name = "keyword", required = false) String keyword,
                                         Pageable pageable);

    /**
     * 查询类型确定资源集合
     *
     * @param type     资源类型
     * @param pageable 分页数据
     * @return 资源集合
     */
    @RequestMapping(value = "/query/type/{type}")
    Page<ResourceView> queryResourcesByType(@PathVariable(name = "type") String type, Pageable pageable);

    /**
     * 根据空间范围查询资源
     *
     * @param spatialCoverageProperty
     * @return the list
     */
    @RequestMapping(value = "/query/spatialCoverage")
    List<ResourceView> queryResourcesBySpatialCoverage(@RequestBody SpatialCoverageProperty spatialCoverageProperty);

    /**
     * 根据关键字，时间区间查询资源
     *
     * @param keyword 关键字
     * @param title 标题
     * @param start   开始时间
     * @param end     结束时间
     * @param pageable 分页信息
     * @return the page
     */
    @PostMapping(value = "/query/condition")
    Page<ResourceView> queryResourceByCondition(@RequestParam(name = "keyword", required = false) String keyword,
                                                      @RequestParam(name = "title", required = false) String title,
                                                      @RequestParam(name = "start", required = false) Date start,
                                                      @RequestParam(name = "end", required = false) Date end,
                                                Pageable pageable);

    /**
     * 根据资源标题模糊查询资源
     *
     * @param title 资源标题
     * @return the List
     */
    @PostMapping(value = "/query/queryResourceByTitle")
    List<ResourceView> queryResourceByTitle(@RequestParam(name = "title",required = false) String title);

    /**
     * 查询所有资源
     *
     * @return pagedResources
     */
    @RequestMapping(value = "/query/all")
    Page<ResourceView> findResources(Pageable pageable);

    /**
     * 查询所有的服务能力类型
     *
     * @return MIMETypes
     */
    @RequestMapping(value = "capable/all")
    List<MIMEType> findAllCapableType();

    /**
     * 根据名称查询服务能力类型
     *
     * @return MIMEType
     */
    @RequestMapping(value = "capable/{name}")
    MIMEType findCapableType(@PathVariable(value = "name") String name);

    /**
     * 查询用户的申请信息
     *
     * @param id
     * @return ResourceApply
     */
    @GetMapping(value = "/query/queryApplyById/{id}" )
    ResourceApply queryApplyById(@PathVariable(name = "id") String id);

    /**
     * 根据目录、类型、区域查询资源
     *
     * @param catalog
     * @param type
     * @param region
     * @return List
     */
    @RequestMapping(value = "/query/condition2")
    List<ResourceView> condition2(@RequestParam(name = "catalog", required = false)String catalog,
                                  @RequestParam(name = "type",required = false)String type,
                                  @RequestParam(name = "region",required = false)String region);


    /**
     * 未审核数据
     *
     * @param userID
     * @param pageable
     * @return
     */
    @RequestMapping(value = "/history/process/unchecked" )
    Page<ResourceApply> applyIsendAndUnCheck(@RequestParam(name = "keyword", required = false)String userID, Pageable pageable);


    /**
     * 审核数据
     *
     * @param userID
     * @param pageable
     * @return
     */
    @RequestMapping(value = "/history/process/checked" )
    Page<ResourceApply> applyIsendAndChecked(@RequestParam(name = "keyword", required = false)String userID, Pageable pageable);

    /**
     * 驳回数据
     *
     * @param userID
     * @param pageable
     * @return
     */
    @RequestMapping(value = "/history/process/turnBack" )
    Page<ResourceApply> applyTurnBack(@RequestParam(name = "keyword", required = false)String userID, Pageable pageable);


    /**
     * 待审核数据
     *
     * @param userID
     * @param pageable
     * @return
     */
    @RequestMapping(value = "/query/active/tasks/undo" )
    Page<ResourceApply> applyINeedCheck(@RequestParam(name = "keyword", required = false)String userID, Pageable pageable);


    /**
     * 已审核数据
     *
     * @param userID
     * @param pageable
     * @return
     */
    @RequestMapping(value = "/query/active/tasks" )
    Page<ResourceApply> applyIChecked(@RequestParam(name = "keyword", required = false)String userID, Pageable pageable);

    /**
     * 主页搜索
     *
     * @param catalog
     * @param type
     * @param region
     * @param keyword
     * @param wkid
     * @param fwlx
     * @param pageable
     * @return
     */
    @PostMapping(value = "/query/condition2/pageable")
    Page<ResourceView> queryPageResourceByCondition2(@RequestParam(name = "catalog", required = false)String catalog,
                                                     @RequestParam(name = "type",required = false)String type,
                                                     @RequestParam(name = "region",required = false)String region,
                                                     @RequestParam(name = "keyword",required = false)String keyword,
                                                     @RequestParam(name = "wkid",required = false)Integer wkid,
                                                     @RequestParam(name = "fwlx",required = false)String fwlx,
                                                     Pageable pageable);

    /**
     * 我能建搜索
     *
     * @param catalog
     * @param type
     * @param region
     * @param keyword
     * @param wkid
     * @param fwlx
     * @param pageable
     * @return
     */
    @PostMapping(value = "/query/condition3/pageable")
    Page<ResourceView> queryPageResourceByCondition3(@RequestParam(name = "catalog", required = false)String catalog,
                                                    @RequestParam(name = "type",required = false)String type,
                                                    @RequestParam(name = "region",required = false)String region,
                                                    @RequestParam(name = "keyword",required = false)String keyword,
                                                    @RequestParam(name = "wkid",required = false)Integer wkid,
                                                    @RequestParam(name = "fwlx",required = false)String fwlx,
                                                    Pageable pageable);


    /**
     * 共享数据中心页面
     *
     * @param catalog
     * @param department
     * @param type
     * @param region
     * @param keyword
     * @param wkid
     * @param fwlx
     * @param dataResource
     * @param pageable
     * @return
     */
    @PostMapping(value = "/query/condition4/pageable")
    Page<ResourceView> queryPageResourceByCondition4(@RequestParam(name = "catalog", required = false)String catalog,
                                                     @RequestParam(name = "department", required = false)String department,
                                                     @RequestParam(name = "type",required = false)String type,
                                                     @RequestParam(name = "region",required = false)String region,
                                                     @RequestParam(name = "keyword",required = false)String keyword,
                                                     @RequestParam(name = "wkid",required = false)Integer wkid,
                                                     @RequestParam(name = "fwlx",required = false)String fwlx,
                                                     @RequestParam(name = "dataResource", required = false)String dataResource,
                                                     Pageable pageable);

    /**
     * 授权
     *
     * @param user
     * @param role
     * @param departments
     * @param resourceId
     * @param capable
     * @return
     */
    @RequestMapping(value = "/grantAthority" )
    Boolean grantAthority(@RequestParam(name = "user", required = false) String user,
                          @RequestParam(name = "role", required = false)String role,
                          @RequestParam(name = "departments", required = false)String departments,
                          @RequestParam(name = "resourceId", required = false)String resourceId,
                          @RequestParam(name = "capable", required = false)String capable);


    /**
     * 取消授权
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/backAthority" )
    Boolean backAthority(@RequestParam(name = "id",required = false)String id);

    /**
     * 查询空间参考
     *
     * @return
     */
    @RequestMapping(value = "/query/getSpatialCoverageRefList" )
    List<SpatialCoverageRef> getSpatialCoverageRefList();

    /**
     * 资源地图目录查询
     *
     * @param keyword
     * @param catalogId
     * @param type
     * @param pageable
     * @return
     */
    @PostMapping(value = "/query/queryMapResourceByCondition")
    Page<ResourceLayer> queryMapResourceByCondition(@RequestParam(name = "keyword", required = false)String keyword,
                                                   @RequestParam(name = "catalogId", required = false)String catalogId,
                                                   @RequestParam(name = "type", required = false)String type,
                                                   Pageable pageable);

    /**
     * 获取能力类型下拉列表项，自定义服务或者默认能力
     *
     * @param id
     * @return
     */
    @RequestMapping(value = "/findCapableByResId" )
    List<CapableView> findCapableByResId(@RequestParam(name = "id") String id);


    /**
     * 判断Url是否注册，当前数据库只保存了逗号分隔的URL值
     *
     * @param splitUrls. 逗号分割的URL字符串
     * @return true-已注册，false-未注册
     */
    @GetMapping(value = "/query/synIsResgisteredByUrl")
    List<Boolean> synIsResgisteredByUrl(@RequestParam(name = "urls", required = true) String splitUrls);

    /**
     * 批量保存同步资源
     *
     * @param resourceViews
     * @return
     */
    @PostMapping(value = "/synResources")
    List<CatalogView> synResources(@RequestBody ResourceView[] resourceViews);

    /**
     * 传入Id保存数据
     * @param matadata id,cataLog.value
     * @return
     */
    @PostMapping(value = "/save/manageMatadata")
    boolean saveManageMatadata(@RequestBody ManageMatadata matadata);

    /*
    更新数据
     */
    @PostMapping(value = "/update/manageMatadata")
    boolean updateMatadata(@RequestBody ManageMatadata matadata);

    /**
     * 批量删除meta_datas
     * @param ids
     * @return
     */
    @RequestMapping(value = "/del/manageMatadata")
    boolean delManageMatadata(@RequestParam(name = "ids", required = true) String ids);

    /**
     * 查询列表
     *
     * @param condition
     * @return
     */
    @GetMapping(value = "/query/manageMatadatas")
    List<ManageMatadata> queryManageMatadatas(@RequestParam(name = "condition", required = true) String condition);

    /**
     * 根据id列表查询资源
     *
     * @param ids
     * @return
     */
    @GetMapping(value = "/queryResByIds")
    List<Resource> queryResByIds(@RequestParam(name = "ids") String ids);

    /**
     * 查询物理资源列表
     *
     * @return
     */
    @GetMapping(value = "/findAll/manageMatadatas")
    List<ManageMatadata> findAllManagemataData();

    /**
     * 保存地图操作日志
     *
     * @param params
     * @return
     */
    @PostMapping(value = "/saveResLogParam")
    String saveResLogParam(@RequestBody Map params);

    /**
     * 保存geoJson
     *
     * @param geoJson
     * @return
     */
    @PostMapping(value = "/saveGeoJson")
    Map saveGeoJson(@RequestBody Map geoJson);

    /**
     * 根据serviceId查询geoJson
     *
     * @param serviceId
     * @return
     */
    @RequestMapping(value = "/queryByServiceId")
    Geojson queryByServiceId(@RequestParam(name = "serviceId", required = false) String serviceId);

    /**
     * 查询所有启用的记录
     * @return
     */
    @GetMapping(value = "/query/alllist")
    List<String[]> findAllEnabled();


    /**
     * 根据id查询资源的详细信息
     * @param id
     * @return
     */
    @GetMapping(value = "/queryResById")
    Resource queryResById(@RequestParam(name = "id") String id);
    /**
     * 查询最新的资源，默认5条
     *
     * @return
     */
    @GetMapping(value = "/getNewestRes")
    List<Resource> getNewestRes(@RequestParam(name = "size", required = false,defaultValue = "5") int size);

    /**
     * 获取资源总个数
     * @return
     */
    @GetMapping(value = "/getResourceCount")
    Long getResourceCount();
	
    /**
     * 根据创建人集合查询资源
     *
     * @param creators
     * @return
     */
    @GetMapping(value = "/getResByCreatorName")
    List<String> findResByCreatorIn(@RequestParam(name = "creators", required = true) List<String> creators );

    /**
     * 根据id查询title
     * @param id
     * @return
     */
    @GetMapping(value = "/getTitleById")
    public String getTitleById(@RequestParam(name = "id") String id);
}
