/*
 * Builds a category tree of task counts for the to-do and completed views. The DAO returns rows
 * that each carry a category, a process definition key and a count. buliderToTree groups these
 * rows by category and walks the child categories of the first category listed under the oa root.
 * Every leaf category becomes a node whose children are per-definition nodes, named and ordered
 * from the process definition map. Categories that have children of their own are not shown; their
 * leaves are added flat to the same list. Both public methods return null when the DAO finds no
 * rows.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;
import cn.syvatec.gtc.workflow.domain.manage.ProcessTaskTreeDto;
import cn.syvatec.gtc.workflow.manage.dao.ReProcdefDao;
import cn.syvatec.gtc.workflow.manage.dao.TaskConutDao;
import cn.syvatec.gtc.workflow.manage.entity.processTaskTree.TaskCount;
import cn.syvatec.gtc.workflow.manage.service.ProcessTaskTreeService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProcessTaskTreeServiceImpl implements ProcessTaskTreeService {
    /**
     * This is the name of the root category requested from the category client; only its children
     * and their descendants appear in the tree.
     */
    private static final String WORKFLOW_ROOT = "oa";
    @Autowired
    private DomainCategoryClient domainCategoryClient;
    @Autowired
    private ReProcdefDao reProcdefDao;
    @Autowired
    private UserManagerClient userManagerClient;
    @Autowired
    private TaskConutDao taskConutDao;

    @Override
    public List<ProcessTaskTreeDto> listTodoAllTaskTree(String userCode, Integer taskType) {
        List<TaskCount> taskCounts = taskConutDao.listTodoAllTaskTree(userCode, taskType);
        if (CollectionUtils.isNotEmpty(taskCounts)) {
            // The definition map and the category tree are fetched again on every call, and
            // nothing is cached.
            return buliderToTree(taskCounts, processDefMap(), getDomainCategory());
        }
        // With no counts the method returns null, not an empty list.
        return null;
    }

    /**
     * 已办统计
     *
     * @param userCode
     * @param taskType
     */
    @Override
    public List<ProcessTaskTreeDto> listCompletedAllTaskTree(String userCode, Integer taskType) {
        List<TaskCount> taskCounts = taskConutDao.listCompletedAllTaskTree(userCode, taskType);
        if (CollectionUtils.isNotEmpty(taskCounts)) {
            return buliderToTree(taskCounts, processDefMap(), getDomainCategory());
        }
        return null;
    }

    /**
     * 判断是否是超级管理员
     *
     * @param userCode
     * @return
     */
    private Boolean isAdmin(String userCode) {
        // A blank or empty user code throws a NullPointerException with a message before any
        // remote call is made.
        if (StringUtils.isEmpty(userCode)) {
            throw new NullPointerException("用户编码不可以为空！");
        }
        UserDto userDto = userManagerClient.getUserDetailByUsername(userCode);
        // Only an admin flag of exactly 1 counts. A user that is not found is treated as not an
        // admin.
        if (userDto != null && userDto.getAdmin() == 1) {
            return true;
        }
        return false;
    }

    /**
     * 获取以processDefKey 为key的Map
     *
     * @return
     */
    private Map<String, ProcessDefData> processDefMap() {
        Map<String, ProcessDefData> res = new HashMap<>();
        // Definitions with a blank key are skipped. If two definitions share a key, the later one
        // in the list replaces the earlier one.
        List<ProcessDefData> processDefDataList = reProcdefDao.queryAllProcessDefAndNolocked();
        if (CollectionUtils.isNotEmpty(processDefDataList)) {
            processDefDataList.forEach(processDefData -> {
                if (StringUtils.isNotBlank(processDefData.getProcessDefKey())) {
                    res.put(processDefData.getProcessDefKey(), processDefData);
                }
            });
        }
        return res;
    }

    private DomainCategory getDomainCategory() {
        DomainCategory domainCategory = null;
        // Only the first category in the result becomes the root. An empty result gives null, and
        // buliderToTree then returns an empty list.
        PageResult<DomainCategory> resultCategory = domainCategoryClient.list(WORKFLOW_ROOT);
        List<DomainCategory> listCategory = resultCategory.getData();
        if (CollectionUtils.isNotEmpty(listCategory)) {
            domainCategory = listCategory.get(0);
        }
        return domainCategory;
    }

    private Integer getChildNodeCount(List<ProcessTaskTreeDto> processTaskChildList) {
        Integer count = 0;
        if (CollectionUtils.isNotEmpty(processTaskChildList)) {
            // Adds up the direct children's counts: children with counts 3 and 5 give 8.
            for (int i = 0; i < processTaskChildList.size(); i++) {
                count = count + processTaskChildList.get(i).getCount();
            }
        }
        return count;
    }

    /**
     * 按照节点code 组织树
     *
     * @param taskCounts
     * @return
     */
    private List<ProcessTaskTreeDto> buliderToTree(List<TaskCount> taskCounts,
                                                   Map<String, ProcessDefData> processDefMap,
                                                   DomainCategory domainCategory) {
        List<ProcessTaskTreeDto> processTaskTreeDtos = new ArrayList<>();
        // Groups rows by category, dropping rows whose category is blank. For example, rows (hr,
        // leave, 2) and (hr, travel, 1) become hr mapped to both rows, in the order they arrived.
        Map<String, List<TaskCount>> TaskCountMap = new HashMap<>();
        taskCounts.forEach(taskCount -> {
            if (StringUtils.isNotBlank(taskCount.getCategory())) {
                List<TaskCount> taskCountList = new ArrayList<>();
                // The fresh list is used only the first time a category is seen. After that the
                // stored list is reused, so rows of the same category gather in one list.
                List<TaskCount> taskCounts1 = TaskCountMap.get(taskCount.getCategory());
                if (CollectionUtils.isNotEmpty(taskCounts1)) {
                    taskCountList = TaskCountMap.get(taskCount.getCategory());
                }
                taskCountList.add(taskCount);
                TaskCountMap.put(taskCount.getCategory(), taskCountList);
            }
        });
        if (domainCategory != null && CollectionUtils.isNotEmpty(domainCategory.getChildCategories())) {
            Collection<DomainCategory> childs = domainCategory.getChildCategories();
            childs.stream().forEach(childCategory -> {
                // A category without children becomes a node. Its name comes from the description,
                // and its code is the category name, which is also the key used to find its rows.
                if (CollectionUtils.isEmpty(childCategory.getChildCategories())) {
                    ProcessTaskTreeDto processTaskTreeDto = new ProcessTaskTreeDto();
                    processTaskTreeDto.setId(childCategory.getId());
                    processTaskTreeDto.setName(childCategory.getDescription());
                    processTaskTreeDto.setCode(childCategory.getName());
                    List<TaskCount> counts = TaskCountMap.get(childCategory.getName());
                    if (!CollectionUtils.isEmpty(counts)) {
                        List<ProcessTaskTreeDto> processTaskChildList = new ArrayList<>();
                        counts.forEach(count -> {
                            ProcessTaskTreeDto processTaskChild = new ProcessTaskTreeDto();
                            // Child ids are random UUIDs, so they change on every call and cannot
                            // be kept between requests.
                            processTaskChild.setId(UUID.randomUUID().toString());
                            processTaskChild.setCode(count.getProcDefKey());
                            processTaskChild.setCount(count.getCount());
                            // The sort defaults to 0. When the definition key is missing from the
                            // map, the name stays unset and the sort stays 0.
                            processTaskChild.setSort(0);
                            if (processDefMap.get(count.getProcDefKey()) != null) {
                                processTaskChild.setName(processDefMap.get(count.getProcDefKey()).getName());
                                if (processDefMap.get(count.getProcDefKey()).getSort() == null) {
                                    processTaskChild.setSort(0);
                                } else {
                                    processTaskChild.setSort(processDefMap.get(count.getProcDefKey()).getSort().intValue());
                                }

                            }
                            processTaskChildList.add(processTaskChild);
                        });
                        // The category's count is the sum of its definitions' counts. It is set
                        // only when the category has rows.
                        processTaskTreeDto.setCount(getChildNodeCount(processTaskChildList));
                        // Sorts in ascending order of sort. Collections.sort is stable, so
                        // children with equal sort values keep their row order.
                        Collections.sort(processTaskChildList, new Comparator<ProcessTaskTreeDto>() {
                            @Override
                            public int compare(ProcessTaskTreeDto o1, ProcessTaskTreeDto o2) {
                                return o1.getSort().compareTo(o2.getSort());
                            }
                        });
                        processTaskTreeDto.setChildren(processTaskChildList);
                        processTaskTreeDtos.add(processTaskTreeDto);
                    } else {
                        // Categories with no rows are still added, with no children and no count
                        // set.
                        processTaskTreeDtos.add(processTaskTreeDto);
                    }
                } else {
                    // The recursion gets the full row list again and rebuilds the grouping map at
                    // each level; the leaf nodes it returns are added directly to this level's
                    // list.
                    List<ProcessTaskTreeDto> processTaskTreeDtoList = buliderToTree(taskCounts, processDefMap, childCategory);
                    processTaskTreeDtos.addAll(processTaskTreeDtoList);
                }
            });
        }
        return processTaskTreeDtos;
    }
}
