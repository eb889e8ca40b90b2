/*
 * Serves the efficiency pages and their paged to-do and completed task lists. The page endpoints
 * only return view names. The two list endpoints turn a query string into request conditions,
 * fetch one page of task rows from the custom-extend client and convert the row maps to
 * TaskExtendDto objects. They then mark rows whose process instance the current user has saved as
 * a collection. Both list endpoints share the same marking step and differ only in the condition
 * mode and the remote list they call, and each answers with a LayPage holding the remote total and
 * the converted rows.
 */
package cn.syvatec.gtc.portal.client.web.efficacy;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.clients.CollectionManagerClient;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.portal.client.service.ParticipateTaskService;
import cn.syvatec.gtc.portal.core.model.LayPage;
import cn.syvatec.gtc.portal.core.model.LayPageable;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.web.BaseController;
import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.sso.domain.enums.CollectionTypeEnum;
import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessDefinitionClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskCustomExtendClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskTreeClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskHandleClient;
import cn.syvatec.gtc.workflow.clients.statistics.TaskStatisticsClient;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.TaskExtendDto;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/efficacy")
public class EfficacyController extends BaseController {

    /**
     * slf4j
     */
    private static final Logger log = LoggerFactory.getLogger(EfficacyController.class);
    @Autowired
    ProcessTaskClient processTaskClient;
    @Autowired
    UserManagerClient userManagerClient;
    @Autowired
    RoleManagerClient roleManagerClient;
    @Autowired
    FlowableNodeClient flowableNodeClient;
    @Autowired
    TaskHandleClient taskHandleClient;
    @Autowired
    DomainCategoryClient categoryClient;
    @Autowired
    ProcessDefinitionClient processDefinitionClient;
    @Autowired
    ProcessTaskCustomExtendClient processTaskCustomExtendClient;
    @Autowired
    CollectionManagerClient collectionManagerClient;
    @Autowired
    TaskStatisticsClient taskStatisticsClient;
    @Autowired
    ProcessTaskTreeClient processTaskTreeClient;
    @Autowired
    ParticipateTaskService participateTaskService;

    /**
     * Returns the template path of the input page; the model is not filled.
     */
    @GetMapping("/input-efficacy")
    public String inputEfficacy(Model model) {
        return "views/efficacy/input/input-efficacy";
    }

    @GetMapping("/list-efficacy")
    public String listEfficacy(Model model) {
        return "views/efficacy/list/list-efficacy";
    }

    /**
     * 待办数据
     *
     * @param param    查询条件
     * @return
     */
    @ResponseBody
    @RequestMapping("/list-page-efficacy")
    public LayPage<TaskExtendDto> listPageEfficacy(String param, LayPageable pageable) {
        //待办数据不用提供 开始或结束时间

        List<RequestCondition> requestConditions = CommonUtil.getRequestConditions(param, 1);
        // LayPageable pages start at 1 while the remote page index starts at 0, so page 1 with
        // limit 10 is requested as index 0, size 10.
        Page<Map<String, Object>> recordPage = processTaskCustomExtendClient.todoTaskExtendList(requestConditions, pageable.getLimit(), pageable.getPage() - 1);
        List<TaskExtendDto> extendDtos = CommonUtil.MapListToTaskExtendDtos(recordPage.getContent());

        // 列表收藏数据 替换收藏名称 标记收藏值
        if (CollectionUtils.isNotEmpty(extendDtos)) {
            // The collection lookup runs only when the page has rows, so an empty page makes no
            // call to the collection service.
            String username = CommonUtil.getUser().getUsername();
            List<UserCollectionDto> userCollectionDtos = collectionManagerClient.listUserCollectionByType(username, CollectionTypeEnum.PROCESS_INSTANTS.getValue());
            if (CollectionUtils.isNotEmpty(userCollectionDtos)) {
                // Each collection is matched against the page rows by process instance id; the
                // break stops at the first matching row, so a collection marks at most one row
                // even if several rows share that instance id.
                userCollectionDtos.forEach(userCollectionDto -> {
                    for (TaskExtendDto dto : extendDtos) {
                        if (StringUtils.equals(userCollectionDto.getCode(), dto.getProcInsId())) {
                            // Setting text1 to collection flags the row as collected, and text2
                            // takes the collection's ext2 value; the collection's own name
                            // replaces the instance name only when it is not blank.
                            dto.setText1("collection");
                            dto.setText2(userCollectionDto.getExt2());
                            if (StringUtils.isNotBlank(userCollectionDto.getName())) {
                                dto.setProcessInstanceName(userCollectionDto.getName());
                            }
                            break;
                        }
                    }
                });
            }

        }
        // The total comes from the remote page, not from the size of this list, so the table can
        // page through all results.
        return new LayPage<>(recordPage.getTotalElements(), extendDtos);
    }

    @GetMapping("/list-efficacy-complete")
    public String listEfficacyComplete(Model model) {

        return "views/efficacy/list/list-efficacy-complete";
    }

    /**
     * 已办数据
     *
     * @param param 查询条件
     * @return
     */
    @ResponseBody
    @GetMapping("/list-page-efficacy-complete")
    public LayPage<TaskExtendDto> listPageEfficacyComplete(String param, LayPageable pageable) {
        // 已办数据 需要提供 开始或结束时间
        List<RequestCondition> requestConditions = CommonUtil.getRequestConditions(param, 2);
        // Condition mode 2 is passed here, where the to-do list uses mode 1; the page index is
        // shifted from 1-based to 0-based in the same way, for example page 3 becomes index 2.
        Page<Map<String, Object>> recordPage = processTaskCustomExtendClient.completeTaskExcludeExtendList(requestConditions, pageable.getLimit(), pageable.getPage() - 1);
        List<TaskExtendDto> extendDtos = CommonUtil.MapListToTaskExtendDtos(recordPage.getContent());

        // 列表收藏数据 替换收藏名称 标记收藏值
        if (CollectionUtils.isNotEmpty(extendDtos)) {
            String username = CommonUtil.getUser().getUsername();
            List<UserCollectionDto> userCollectionDtos = collectionManagerClient.listUserCollectionByType(username, CollectionTypeEnum.PROCESS_INSTANTS.getValue());
            if (CollectionUtils.isNotEmpty(userCollectionDtos)) {
                // The marking is the same as in the to-do list: the first matching row per
                // collection is flagged, and its name is replaced only by a non-blank collection
                // name.
                userCollectionDtos.forEach(userCollectionDto -> {
                    for (TaskExtendDto dto : extendDtos) {
                        if (StringUtils.equals(userCollectionDto.getCode(), dto.getProcInsId())) {
                            dto.setText1("collection");
                            dto.setText2(userCollectionDto.getExt2());
                            if (StringUtils.isNotBlank(userCollectionDto.getName())) {
                                dto.setProcessInstanceName(userCollectionDto.getName());
                            }
                            break;

                        }
                    }
                });
            }

        }
        // The total again comes from the remote page rather than from the converted list.
        return new LayPage<>(recordPage.getTotalElements(), extendDtos);
    }

}
