/*
 * Spring MVC endpoints under /collection that let the signed-in user bookmark process instances
 * and file them in a personal directory tree. Directories are dictionary entries with client id
 * "portalClientId" and ext1 set to the user id. Each bookmark is a collection record whose code is
 * the process instance id, ext1 the process definition id and ext2 the directory code. The list
 * endpoints expand a directory into its subtree, keep the bookmarks filed anywhere in it, and
 * query the workflow service for those instances. Every directory write is first checked by
 * isOwnDir against the user's own directories, as fetched through listRootTree.
 */
package cn.syvatec.gtc.portal.client.web.collection;

import cn.syvatec.gtc.clients.CollectionManagerClient;
import cn.syvatec.gtc.portal.client.service.ParticipateTaskService;
import cn.syvatec.gtc.portal.core.model.LayPage;
import cn.syvatec.gtc.portal.core.model.LayPageable;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.utils.UUIDUtil;
import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.sso.domain.enums.CollectionTypeEnum;
import cn.syvatec.gtc.utilclient.common.client.rest.DictionaryClient;
import cn.syvatec.gtc.utilclient.common.dto.DictionaryDTO;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskCustomExtendClient;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInsWithProjectDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskExtendDto;
import cn.syvatec.gtc.workflow.enums.manage.ProcQuerykey;
import cn.syvatec.gtc.workflow.enums.manage.QueryJudge;
import cn.syvatec.gtc.workflow.enums.manage.TaskQueryKey;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/collection")
public class CollecitonController {
    private static final Logger log= LoggerFactory.getLogger(CollecitonController.class);
    @Autowired
    CollectionManagerClient collectionManagerClient;
    @Autowired
    DictionaryClient dictionaryClient;
    @Autowired
    ProcessTaskCustomExtendClient processTaskCustomExtendClient;
    @Autowired
    ParticipateTaskService participateTaskService;

    /**
     * Renders the collection centre page. It puts only the current user's name into the model;
     * processDefName is accepted but not read.
     */
    @GetMapping(value = {"/my-collection-customize"})
    public String myCollectionCustomize(Model model, String processDefName) {
        String userName = CommonUtil.getUser().getUsername();
        model.addAttribute("userName",userName);
        return "views/collection/collection-center";
    }

    /**
     * Returns a two-key map: msg holds the message text and result is true only if
     * saveUserCollection returned without throwing. Any exception is logged and reported as result
     * false rather than propagated, so callers must check the flag.
     */
    @RequestMapping("saveCollection")
    @ResponseBody
    public HashMap<String, Object> saveCollection(String processInstanceName,String processInstanceId,String processDefId,String dirCode) {
        String msg = "收藏失败";
        boolean result = false;
        HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        try {
            String username = CommonUtil.getUser().getUsername();
            String userId = CommonUtil.getUserId();
            UserCollectionDto userCollectionDto = new UserCollectionDto();
            // Each save gets a fresh id, so saving the same instance twice sends two separate
            // records.
            userCollectionDto.setId(UUIDUtil.generate());
            userCollectionDto.setName(processInstanceName);
            userCollectionDto.setCode(processInstanceId);
            userCollectionDto.setTypeName(CollectionTypeEnum.PROCESS_INSTANTS.getRemark());
            userCollectionDto.setExt1(processDefId);
            // ext2 ties the bookmark to a directory code; the list endpoints match this value
            // against a subtree's codes to find what to show.
            userCollectionDto.setExt2(dirCode);
            userCollectionDto.setType(CollectionTypeEnum.PROCESS_INSTANTS.getValue());
            // Every saved bookmark is sent with sequence number 0.
            userCollectionDto.setSequenceNumber(0);
            collectionManagerClient.saveUserCollection(username, userCollectionDto);
            msg="收藏成功";
            result = true;
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
        }
        map.put("msg", msg);
        map.put("result", result);
        return map;
    }

    /**
     * Removes the user's process-instance bookmark for the given instance id. The flags start as
     * success and are switched to failure only in the catch block.
     */
    @RequestMapping("cancelCollection")
    @ResponseBody
    public HashMap<String, Object> cancelCollection( String processInstanceId) {
        String msg = "取消成功";
        boolean result = true;
        HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        try {
            String username = CommonUtil.getUser().getUsername();
            collectionManagerClient.deleteRelationByType(username,processInstanceId,CollectionTypeEnum.PROCESS_INSTANTS.getValue());
        } catch (Exception e) {
            log.error(e.getLocalizedMessage());
            msg="取消失败";
            result = false;
        }
        map.put("msg", msg);
        map.put("result", result);
        return map;
    }

    /**
     * Renders the form for a single bookmark, passing the instance name and target directory code
     * through to the view.
     */
    @RequestMapping(value = "/collectionCustomerInput")
    public String collectionCustomerInput(Model model,String processInstanceName,String dirCode) {
        model.addAttribute("processInstanceName",processInstanceName);
        model.addAttribute("dirCode",dirCode);
        return "views/collection/collection";
    }

    @RequestMapping(value = "/collectionCustomerTreeInput")
    public String collectionCustomerTreeInput(Model model,String processInstanceName) {
        model.addAttribute("processInstanceName",processInstanceName);
        return "views/collection/collection-dir";
    }

    /**
     * Returns the user's directory tree for the picker. If the user has no directories yet, a root
     * named "我的收藏" at level 0 and weight 0 is saved first and added to the result. This makes the
     * first call create the tree.
     */
    @RequestMapping(value = "/collectionCustomerTree")
    @ResponseBody
    public List collectionCustomerTree() {
        String userId = CommonUtil.getUserId();
        List<DictionaryDTO> rootList = dictionaryClient.listRootTree("portalClientId", "", userId,"");
        if (CollectionUtils.isEmpty(rootList)){
            DictionaryDTO dictionaryVo = new DictionaryDTO();
            // Id and code are generated independently, so the root's code differs from its id.
            dictionaryVo.setId(UUIDUtil.generate32());
            dictionaryVo.setCode(UUIDUtil.generate32());
            dictionaryVo.setExt1(userId);
            dictionaryVo.setClientId("portalClientId");
            dictionaryVo.setName("我的收藏");
            dictionaryVo.setLevel(0);
            dictionaryVo.setWeight(0);
            DictionaryDTO dictionaryDTO = dictionaryClient.save(dictionaryVo);
            rootList.add(dictionaryDTO);
        }
        return rootList;
    }

    /**
     * Saves edited directories from a JSON array, then bookmarks the instance under dirCode.
     * Nothing happens when the array is blank, and success is still reported. Any ownership
     * failure throws inside the loop, so updateBatch runs only if every entry passed.
     */
    @RequestMapping("saveCollectionDir")
    @ResponseBody
    public Object saveCollectionDir(String dictionaryDTOList,String title,String dirCode,String processInstanceId,String processDefId) {
        boolean result = true;
        String msg = "保存成功!";
        HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        try {
           if (StringUtils.isNotBlank(dictionaryDTOList)){
               String userId = CommonUtil.getUserId();
               List<DictionaryDTO> dictionaryDTOS = JSONArray.parseArray(dictionaryDTOList, DictionaryDTO.class);
               List<DictionaryDTO> ownDirs = dictionaryClient.listRootTree("portalClientId", "", userId, "");
               dictionaryDTOS.forEach(o->{
                   // Both the entry and its parent must be the user's own or have neither id nor
                   // code. An entry with both blank counts as a new node and passes.
                   if (!isOwnDir(ownDirs, o.getId(), o.getCode()) || !isOwnDir(ownDirs, o.getParentId(), o.getParentCode())) {
                       throw new IllegalArgumentException("只能保存自己的收藏目录");
                   }
                   // A new entry without a code gets a random UUID string as its code.
                   if (StringUtils.isEmpty(o.getCode())){
                       o.setCode(UUID.randomUUID().toString());
                   }
                   o.setExt1(userId);
                   o.setClientId("portalClientId");
                   // Adding each checked entry to ownDirs lets later entries in the same array
                   // name it as their parent. Example: a new folder with code "x" and then a child
                   // whose parentCode is "x" both pass, but only in that order.
                   ownDirs.add(o);
               });
               dictionaryClient.updateBatch(dictionaryDTOS);
               // saveCollection catches its own exceptions, so its failure is seen only through
               // the result flag checked below, not through the outer catch.
               HashMap<String, Object> saveResult = saveCollection(title,processInstanceId,processDefId,dirCode);
               if (!Boolean.TRUE.equals(saveResult.get("result"))) {
                   msg="保存失败";
                   result = false;
               }
           }
        } catch (Exception e) {
            msg="保存失败";
            result = false;
            log.error(e.getLocalizedMessage());
        }
        map.put("msg", msg);
        map.put("result", result);
        return map;
    }

    /**
     * Creates or updates one directory from a JSON object. A non-blank client id in the payload
     * marks an existing node to update; a blank one means a new node to save.
     */
    @RequestMapping("createSingleCollectionDir")
    @ResponseBody
    public Object createSingleCollectionDir(String dictionaryDTOJson) {
        boolean result = true;
        String msg = "保存成功!";
        HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        try {
            if (StringUtils.isNotBlank(dictionaryDTOJson)){
                String userId = CommonUtil.getUserId();
                DictionaryDTO dictionaryDTO = JSONObject.toJavaObject(JSON.parseObject(dictionaryDTOJson), DictionaryDTO.class);
                List<DictionaryDTO> ownDirs = dictionaryClient.listRootTree("portalClientId", "", userId, "");
                if (StringUtils.isNotBlank(dictionaryDTO.getClientId())){
                    // Only an update requires that the node itself is already one of the user's
                    // directories.
                    if (!isOwnDir(ownDirs, dictionaryDTO.getId(), dictionaryDTO.getCode())) {
                        throw new IllegalArgumentException("只能修改自己的收藏目录");
                    }
                    // Client id and ext1 are overwritten after the check, so the payload cannot
                    // move the node to another client or user.
                    dictionaryDTO.setClientId("portalClientId");
                    dictionaryDTO.setExt1(userId);
                    dictionaryClient.update(dictionaryDTO);
                }else {
                    // For a new node, only the id is checked, because the code is passed as null.
                    // An empty id passes, and a given id must match one of the user's directories.
                    // The parent must be one of the user's directories, or be given with neither
                    // id nor code.
                    if (!isOwnDir(ownDirs, dictionaryDTO.getId(), null) || !isOwnDir(ownDirs, dictionaryDTO.getParentId(), dictionaryDTO.getParentCode())) {
                        throw new IllegalArgumentException("只能在自己的收藏目录下新建");
                    }
                    dictionaryDTO.setClientId("portalClientId");
                    dictionaryDTO.setExt1(userId);
                    dictionaryClient.save(dictionaryDTO);
                }
            }
        } catch (Exception e) {
            msg="保存失败";
            result = false;
            log.error(e.getLocalizedMessage());
        }
        map.put("msg", msg);
        map.put("result", result);
        return map;
    }

    /**
     * Deletes a directory by id after checking that it belongs to the user. Unlike the other
     * endpoints, it returns the msg/result map serialized as a JSON string.
     */
    @RequestMapping("delCollectionDir")
    @ResponseBody
    public String delCollectionDir(String id,String dirCode) {
        boolean result = true;
        String msg = "删除成功!";
        HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(2);
        try {
            if (StringUtils.isNotBlank(id)){
                String userId = CommonUtil.getUser().getId();
                // Only the id is checked here, since the code is passed as null. A blank id never
                // reaches this check because of the guard above.
                if (!isOwnDir(dictionaryClient.listRootTree("portalClientId", "", userId, ""), id, null)) {
                    throw new IllegalArgumentException("只能删除自己的收藏目录");
                }
                dictionaryClient.delete(id,"");
            }
        } catch (Exception e) {
            msg="删除失败";
            result = false;
            log.error(e.getLocalizedMessage());
        }
        map.put("msg", msg);
        map.put("result", result);
        return JSONObject.toJSONString(map);
    }

    /**
     * Lists pages of the user's tasks on instances bookmarked anywhere under dirCode. A blank
     * dirCode, no bookmarks, no subtree, or no matching bookmark each give an empty page with
     * total 0.
     */
    @RequestMapping("/taskExtendList")
    @ResponseBody
    public LayPage<TaskExtendDto> taskExtendList(String dirCode, String taskTypeEq, String busiType, LayPageable pageable) {
        int totalElements = 0;
        List<TaskExtendDto> extendDtos = new ArrayList<>();
        if (StringUtils.isNotBlank(dirCode)){
            String username = CommonUtil.getUser().getUsername();
            String userId = CommonUtil.getUserId();
            // findChildrenRecursive is given dirCode and the user id. Its codes become the set
            // that bookmark ext2 values are matched against.
            List<DictionaryDTO> childrenRecursive = dictionaryClient.findChildrenRecursive("portalClientId", "", "", dirCode, "", userId, "",false);
            List<UserCollectionDto> userCollectionDtoList = collectionManagerClient.listUserCollectionByType(username, CollectionTypeEnum.PROCESS_INSTANTS.getValue());
            if (CollectionUtils.isNotEmpty(userCollectionDtoList)&&CollectionUtils.isNotEmpty(childrenRecursive)){
                List<String> childCodes = childrenRecursive.stream().map(DictionaryDTO::getCode).collect(Collectors.toList());
                    // Keeps only the bookmarks filed in one of the subtree's directories. For
                    // example, with subtree codes [a, b], bookmarks filed under a and c leave only
                    // the one under a.
                    List<UserCollectionDto> filterUserCollectionDtoList = userCollectionDtoList.stream().filter(o -> childCodes.contains(o.getExt2())).collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(filterUserCollectionDtoList)){
                        List<RequestCondition> requestConditions = new ArrayList<>();
                        List<String> processInstanceIdList = filterUserCollectionDtoList.stream().map(o -> o.getCode()).collect(Collectors.toList());
                        Map<String, Object> param = Maps.newHashMapWithExpectedSize(1);
                        // A task-type equals-1 condition is added only when taskTypeEq is exactly
                        // "1"; any other value adds no condition.
                        if (StringUtils.isNotBlank(taskTypeEq) && StringUtils.equals("1", taskTypeEq)) {
                            CommonUtil.addRequestConditions(requestConditions, TaskQueryKey.TASK_TYPE.value(), QueryJudge.EQUALS.value(), 1);
                        }
                        // The instance ids are joined with commas into one IN condition. The
                        // assignee condition then limits the result to the current user's tasks.
                        CommonUtil.addRequestConditions(requestConditions, TaskQueryKey.PROCESS_INSTANCE_ID.value(), QueryJudge.IN.value(), StringUtils.join(processInstanceIdList.toArray(),","));
                        CommonUtil.addRequestConditions(requestConditions, TaskQueryKey.TASK_ASSIGIN.value(), QueryJudge.EQUALS.value(), CommonUtil.getUser().getUsername());
                        if (StringUtils.isNotBlank(busiType) && StringUtils.equals("todo", busiType)) {
                            Page<Map<String, Object>> recordPage = processTaskCustomExtendClient.todoTaskExtendList(requestConditions, pageable.getLimit(), pageable.getPage() - 1);
                            totalElements = totalElements + (int)recordPage.getTotalElements();
                            extendDtos.addAll(CommonUtil.MapListToTaskExtendDtos(recordPage.getContent()));
                        } else if (StringUtils.isNotBlank(busiType) && StringUtils.equals("complete", busiType)) {
                            Page<Map<String, Object>> recordPage = processTaskCustomExtendClient.completeTaskExcludeExtendList(requestConditions, pageable.getLimit(), pageable.getPage() - 1);
                            totalElements = totalElements + (int)recordPage.getTotalElements();
                            extendDtos.addAll(CommonUtil.MapListToTaskExtendDtos(recordPage.getContent()));
                        }
                        // The loop walks every bookmark of the user, not just the filtered ones,
                        // and tags each task of a bookmarked instance. The tag sets text1 to
                        // "collection" and text2 to the bookmark's directory code. The bookmark's
                        // name replaces the instance name when it is not blank. If two bookmarks
                        // share an instance id, the last one wins.
                        userCollectionDtoList.forEach(userCollectionDto -> {
                            extendDtos.forEach(dto -> {
                                if (StringUtils.equals(userCollectionDto.getCode(),dto.getProcInsId())){
                                    dto.setText1("collection");
                                    dto.setText2(userCollectionDto.getExt2());
                                    if (StringUtils.isNotBlank(userCollectionDto.getName())){
                                        dto.setProcessInstanceName(userCollectionDto.getName());
                                    }
                                }
                            });
                        });
                    }
            }
        }
        return new LayPage(totalElements, extendDtos);
    }

    /**
     * 获取参与审批列表
     *
     * @param dirCode
     * @param params
     * @param pageable
     * @return
     */
    @GetMapping("/participate-task-list")
    @ResponseBody
    public LayPage<ProcessInsWithProjectDto> participateTaskList(@RequestParam(value = "dirCode", required = false) String dirCode, @RequestParam(value = "param", required = false) String params, LayPageable pageable) {
        int totalElements = 0;
        if (StringUtils.isNotBlank(dirCode)) {
            List<ProcessInsWithProjectDto> extendDtos = new ArrayList<>();
            String username = CommonUtil.getUser().getUsername();
            String userId = CommonUtil.getUserId();
            List<DictionaryDTO> childrenRecursive = dictionaryClient.findChildrenRecursive("portalClientId", "", "", dirCode, "", userId, "",false);
            List<UserCollectionDto> userCollectionDtoList = collectionManagerClient.listUserCollectionByType(username, CollectionTypeEnum.PROCESS_INSTANTS.getValue());
            if (CollectionUtils.isNotEmpty(userCollectionDtoList)&&CollectionUtils.isNotEmpty(childrenRecursive)){
                List<String> childCodes = childrenRecursive.stream().map(DictionaryDTO::getCode).collect(Collectors.toList());
                    List<UserCollectionDto> filterUserCollectionDtoList = userCollectionDtoList.stream().filter(o -> childCodes.contains(o.getExt2())).collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(filterUserCollectionDtoList)){
                        List<String> processInstanceIdList = filterUserCollectionDtoList.stream().map(o -> o.getCode()).collect(Collectors.toList());
                        Map<String, Object> param = Maps.newHashMapWithExpectedSize(2);
                        // param holds a JSON object of extra filters. Each non-null, non-blank
                        // value becomes a condition with a null judge. For example,
                        // {"name":"x","status":""} adds only the name condition.
                        if (StringUtils.isNotBlank(params)) {
                            JSONObject jsonObject = JSONObject.parseObject(params);
                            param = JSONObject.toJavaObject(jsonObject, Map.class);
                        }
                        List<RequestCondition> requestConditions = new ArrayList<>();
                        param.forEach((key, value) -> {
                            if (value != null && StringUtils.isNotBlank(value.toString())) {
                                CommonUtil.addRequestConditions(requestConditions, key, null, value);
                            }
                        });
                        // These two conditions are added after the user-supplied ones. They
                        // restrict the query to the filtered instance ids and, with the SPECIAL
                        // judge, to the current user.
                        CommonUtil.addRequestConditions(requestConditions, ProcQuerykey.PROCINSID.getValue(), QueryJudge.IN.value(), StringUtils.join(processInstanceIdList.toArray(),","));
                        CommonUtil.addRequestConditions(requestConditions, ProcQuerykey.TASK_ASSIGIN.getValue(), QueryJudge.SPECIAL.value(), username);
                        // The page index is passed one lower here as well. The count that comes
                        // back is cast from long to int for LayPage.
                        Page<Map<String, Object>> recordPage = processTaskCustomExtendClient.queryProcessInsWithProjectExcludeExtend(requestConditions, 1, pageable.getLimit(), pageable.getPage() - 1);
                        totalElements = totalElements + (int)recordPage.getTotalElements();
                        List<ProcessInsWithProjectDto> pageDtos = CommonUtil.MapListTProcessInsWithProjectDtos(recordPage.getContent());
                        // Every returned row is tagged as a collection. text2 gets the directory
                        // code of the first filtered bookmark with the same instance id, and stays
                        // unset if none matches.
                        pageDtos.forEach(dto -> {
                            dto.setText1("collection");
                            filterUserCollectionDtoList.stream().filter(o -> StringUtils.equals(o.getCode(), dto.getProcessInstanceId()))
                                    .findFirst().ifPresent(o -> dto.setText2(o.getExt2()));
                        });
                        extendDtos.addAll(pageDtos);
                    }
            }
            // The total comes from the workflow page count, so it can exceed the rows returned on
            // this page.
            return new LayPage(totalElements, extendDtos);
        }else {
            return participateTaskService.page(params,pageable);
        }
    }

    /**
     * 节点是否在当前用户自己的收藏目录树中：有id按id找，否则按code找（与字典服务找节点的次序相同）；
     * id和code都为空时不指向已有节点，算作是
     */
    private boolean isOwnDir(List<DictionaryDTO> ownDirs, String id, String code) {
        if (StringUtils.isEmpty(id) && StringUtils.isEmpty(code)) {
            return true;
        }
        // When an id is given, only ids are compared and the code is ignored. For example, id "a"
        // with code "b" fails unless some directory has id "a", even if one has code "b".
        return ownDirs.stream().anyMatch(o -> StringUtils.isNotEmpty(id) ? StringUtils.equals(o.getId(), id) : StringUtils.equals(o.getCode(), code));
    }
}
