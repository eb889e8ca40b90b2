package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceView;
import cn.syvatec.gtc.resource.domain.resource.metadata.ApplyRefHis;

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
     * @param resourceView
     * @return Map
     * @description 保存资源信息
     */
    @PostMapping("/save/res")
    Map saveRes(@RequestBody ResourceView resourceView);

    /**
     * @param resources
     * @return Map
     * @description 保存多个资源（带多图层）
     */
    @PostMapping("/save/multi/res")
    Map saveMultiRes(@RequestBody List<ResourceView> resources);

    /**
     * @param resourceId 资源id
     * @return boolean
     * @description 重置搜索接口
     */
    @RequestMapping("/reset/save")
    boolean resetSave(@RequestParam(name = "resourceIdStr", required = false) String resourceId);

    /**
     * @param map
     * @return Page
     * @description 按条件查询资源
     */
    @PostMapping("/query/res/condition")
    Page<ResourceView> queryResCondition(@RequestBody Map map);

    /**
     * @param catalog
     * @param serverCatalog
     * @param department
     * @param resDate
     * @param layerDate
     * @param dataSources
     * @param nd
     * @param keywords
     * @param spatialCoverage
     * @param permission
     * @return Map
     * @description 资源目录服务的dict信息查询
     */
    @RequestMapping("/query/dicts")
    Map queryDicts(@RequestParam(name = "catalog", required = false) String catalog,
                          @RequestParam(name = "serverCatalog", required = false) String serverCatalog,
                          @RequestParam(name = "department", required = false) String department,
                          @RequestParam(name = "resDate", required = false) String resDate,
                          @RequestParam(name = "layerDate", required = false) String layerDate,
                          @RequestParam(name = "dataSources", required = false) String dataSources,
                          @RequestParam(name = "nd", required = false) String nd,
                          @RequestParam(name = "keywords", required = false) String keywords,
                          @RequestParam(name = "spatialCoverage", required = false) String spatialCoverage,
                          @RequestParam(name = "permission", required = false) String permission);


    /**
     * @param applyContent
     * @return Map
     * @description 资源申请(新)
     */
    @PostMapping("/apply/res")
    Map applyRes(@RequestBody Map applyContent);

    /**
     * @param keyword
     * @param applyState
     * @param pageable
     * @return
     * @description： 查询资源申请情况
     */
    @RequestMapping("/query/apply")
    Page<Map> queryApply(@RequestParam(name = "keyword", required = false) String keyword, @RequestParam(name = "applyState") final String applyState, Pageable pageable);

    /**
     * @param applyContent
     * @param spatialCoverAgeNames
     * @param applicant
     * @param applyState
     * @param applyTimeStart
     * @param applyTimeEnd
     * @param pageable
     * @return
     * @description 查询数据下载申请情况
     */
    @RequestMapping("/query/dataDownload/apply")
    Page<Map> queryDataDownloadApplyList(@RequestParam(name = "applyContent", required = false) String applyContent,
            @RequestParam(name = "regionName", required = false) String spatialCoverAgeNames,
            @RequestParam(name = "applicant", required = false) String applicant,
            @RequestParam(name = "applyState", required = false) String applyState,
            @RequestParam(name = "searchTimeStart", required = false) String applyTimeStart,
            @RequestParam(name = "searchTimeEnd", required = false) String applyTimeEnd, Pageable pageable);

    /**
     * @param browseUpdate
     * @return
     * @description 申请审批（管理员待审批列表点击审批后，根据选择结果更新数据）
     */
    @PostMapping("/approval")
    Map approval(@RequestBody List<Map> browseUpdate);

    /**
     * @param apply
     * @return
     * @description 申请中点击撤回
     */
    @PostMapping("/back")
    Map back(@RequestBody Map apply);

    /***
     * @description 获取资源待审批数量
     *
     * @Param: []
     * @Return: int
     */
    @GetMapping("/query/approvalNumber")
    int getUncheckedApprovalNumber();

    /**
     * @param keyword
     * @param approval
     * @param pageable
     * @return Page
     * @description 查询待审批的申请资源列表
     */
    @RequestMapping("/query/approval")
    Page<Map> getApprovalList(@RequestParam(name = "keyword", required = false) String keyword , @RequestParam(name = "applyState") final String approval, Pageable pageable);

    /**
     * @param applicant
     * @return
     * @description 通过资源申请，接口所有人为申请者添加权限
     */
    @PostMapping("/authorize/res")
    Map authorizeRes(@RequestBody Map applicant);

    /**
     * @param id
     * @return ResourceView
     * @description 根据资源id查询Resource
     */
    @GetMapping("/query/res")
    ResourceView queryResById(@RequestParam(name = "id") String id);

    /**
     * @param capableType 能力接口类型 capableType : 1->WMTS(0.4.0) 2->WMTS(官方) 3->...
     * @param capableId   能力接口Id
     * @param resId       资源Id
     * @return String URL
     * @description 获取带token的URL
     */
    @GetMapping("/token/url")
    String queryTokenUrl(@RequestParam(name = "capableType") String capableType,
                         @RequestParam(name = "capableId") String capableId,
                         @RequestParam(name = "resId") String resId);

    /**
     * @param taskId 任务ID
     * @return Map 当前任务的状态
     * @description 根据taskID获取正在处理的步骤以及审核者
     */
    @GetMapping("/query/apply/taskId")
    Map queryApplys(@RequestParam(name = "taskId") String taskId);

    /**
     * @param taskId
     * @return List<ApplyRefHis>
     * @description 获取审批进度
     */
    @GetMapping("/query/his/taskId")
    List<ApplyRefHis> queryApplyHis(@RequestParam(name = "taskId") String taskId);

    /**
     * @param applicant
     * @return Map
     * @description 多种资源类型删除接口
     */
    @PostMapping("/del/res")
    Map delRes(@RequestBody Map applicant);

    /**
     * @param list
     * @return Map
     * @description 通过id集合查询
     */
    @PostMapping("/query/res/idList")
    Map queryResByIdList(@RequestBody Map list);

    /**
     * 首页已授权数量、未授权数量统计
     */
    @GetMapping("/getPermissionNum")
    List<Map> getPermissionNum();

    /**
     * 首页关键词词云统计top10
     */
    @GetMapping("/queryResKw")
    List<Map> queryResKw();

    /**
     * @param resNames
     * @return Map
     * @description 新增和编辑资源时候判断名称是否重复冲突：判断新增和修改的名称是否有重复的一个或多个,并返回重复的id集合
     */
    @GetMapping("/checkResName")
    Map checkResName(@RequestParam(name = "names")String resNames);

    /**
     * @param id
     * @return boolean True：有权限；False：没权限；
     * @description 判断当前登陆者是否有权限
     */
    @GetMapping("/checkResPer")
    Boolean checkResPermission(@RequestParam(name = "resId")String id);

    /**
     * 获取资源数量
     *
     * @return
     */
    @GetMapping("/number")
    long getResourceNumber(@RequestParam(name = "resourceCode") String resourceCode);

}
