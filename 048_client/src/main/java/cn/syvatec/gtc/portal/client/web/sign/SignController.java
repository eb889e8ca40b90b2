/*
 * Handles opinion signing on workflow tasks. index builds the signing page from the task's
 * SIGN_KEY node variable, the current user's organisation peers and all users. getSignList groups
 * stored signs under their key configurations. save creates or updates the caller's own sign, and
 * through addSign adds type-1 placeholder signs for invited users, linked to it by SignReplyRef
 * rows. The sign.addSign property ("true" means on) decides whether type-1 signs form a separate
 * "huiban" group and how save treats existing rows. save, delete and createTask answer with the
 * msg/result/code map built by success or fail.
 */
package cn.syvatec.gtc.portal.client.web.sign;

import cn.syvatec.gtc.clients.OrganizationManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.portal.client.entity.Sign;
import cn.syvatec.gtc.portal.client.entity.SignKeyConfig;
import cn.syvatec.gtc.portal.client.entity.SignReplyRef;
import cn.syvatec.gtc.portal.client.service.interf.SignKeyConfigService;
import cn.syvatec.gtc.portal.client.service.interf.SignReplyRefService;
import cn.syvatec.gtc.portal.client.service.interf.SignService;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskHandleClient;
import cn.syvatec.gtc.workflow.domain.manage.FormPropertyDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.xzsp.core.enums.MsgEnum;
import cn.syvatec.gtc.portal.core.utils.UUIDUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 意见签署
 */
@Controller
@RequestMapping(value = "/sign")
public class SignController {
    private static final Logger log = LoggerFactory.getLogger(SignController.class);
    @Autowired
    SignKeyConfigService signKeyConfigService;
    @Autowired
    SignService signService;
    @Autowired
    FlowableNodeClient flowableNodeClient;
    @Autowired
    UserManagerClient userManagerClient;
    @Autowired
    OrganizationManagerClient organizationManagerClient;
    @Autowired
    ProcessTaskClient processTaskClient;
    @Autowired
    TaskHandleClient taskHandleClient;
    @Autowired
    SignReplyRefService signReplyRefService;

    @GetMapping(value = "/index")
    public String index(Model model, String processDefKey, String processId, String taskId) {
        // Form properties of the task's node; only the one whose id is SIGN_KEY is used here.
        List<FormPropertyDto> formPropertyDtoList = flowableNodeClient.getLocalvariableBpmnModel(taskId);

        formPropertyDtoList.forEach(conf -> {
            if ("SIGN_KEY".equals(conf.getId())) {
                // 签名key
                String signKey = conf.getVariable();
                if (StringUtils.isNotBlank(signKey)) {
                    // The variable holds comma-separated key ids, split without trimming. For
                    // example "k1,k2", where only k1 has a config row, yields a one-element list;
                    // " k2" would be looked up with its leading space.
                    List<String> keyIdList = Arrays.asList(signKey.split(","));
                    List<SignKeyConfig> signKeyConfigList = new ArrayList<>();
                    keyIdList.forEach(id -> {
                        QueryWrapper<SignKeyConfig> keyIdQueryWrapper = new QueryWrapper();
                        keyIdQueryWrapper.eq("KEY_ID", id);
                        List<SignKeyConfig> keyConfigs = signKeyConfigService.list(keyIdQueryWrapper);
                        if (!CollectionUtils.isEmpty(keyConfigs)) {
                            // When several configs share a KEY_ID, only the first returned row is
                            // kept. Ids with no config are dropped silently.
                            signKeyConfigList.add(keyConfigs.get(0));
                        }
                    });
                    // The attribute is set only when a non-blank SIGN_KEY property exists, so the
                    // view must cope with its absence.
                    model.addAttribute("signKeyConfigList", signKeyConfigList);
                }
            }
        });

        // 获取当前用户 list<OrganizationDto>
        List<OrganizationDto> organList = null;
        UserDto userDto = userManagerClient.getCurrentUser();
        List<OrganizationDto> list = userDto.getOrgRecordList();
        if (!CollectionUtils.isEmpty(list)) {
            // The user's first organisation record decides the list. The page gets the children of
            // that organisation's parent, meaning the organisation itself and its peers.
            String organId = list.get(0).getId();
            OrganizationDto organizationDto = organizationManagerClient.findOrgById(organId);
            organList = organizationManagerClient.findChildren(organizationDto.getParentId(), null);
            model.addAttribute("organList", organList);
        }

        // 获取用户 List<UserDto>
        List<UserDto> userDtoList = userManagerClient.allUsers(null, null, null);

        model.addAttribute("processDefKey", processDefKey);
        model.addAttribute("processId", processId);
        model.addAttribute("taskId", taskId);
        model.addAttribute("userDtoList", userDtoList);
        // Only the user id is exposed to the view, for comparing against each sign's owner.
        model.addAttribute("currentUser", userManagerClient.getCurrentUser().getId());

        return "views/sign/sign";
    }

    @GetMapping(value = "/getSignList")
    @ResponseBody
    public List<SignKeyConfig> getSignList(Model model, String processDefKey, String processId) {
        // Read once per request; only "true" enables the separate type-1 grouping below.
        String huiban = CommonUtil.getProperty("sign.addSign");

        QueryWrapper<SignKeyConfig> queryWrapper = new QueryWrapper();
        if (StringUtils.isNotBlank(processDefKey)) {
            queryWrapper.eq("PROCESS_DEF_ID", processDefKey);
        }
        // Configs whose PARENT_ID is "-1" are never returned.
        queryWrapper.ne("PARENT_ID", "-1");

        // 用于返回数据
        List<SignKeyConfig> signKeyList = new ArrayList<>();
        // 用于存储数据
        List<SignKeyConfig> signedKeyList = new ArrayList<>();
        // For each config, its signs in this process are loaded newest first and attached with
        // blank opinions removed. A config with no sign rows is dropped. A config whose rows all
        // have blank opinions is still kept, with an empty list.
        List<SignKeyConfig> list = signKeyConfigService.list(queryWrapper);
        list.forEach(conf -> {
            String signKey = conf.getKeyId();
            QueryWrapper<Sign> signQueryWrapper = new QueryWrapper();
            // A config with a blank keyId adds no SIGN_KEY condition, so it collects the signs of
            // every key in the process.
            if (StringUtils.isNotBlank(signKey)) {
                signQueryWrapper.eq("SIGN_KEY", signKey);
            }
            if (StringUtils.isNotBlank(processId)) {
                signQueryWrapper.eq("PROCESS_ID", processId);
            }
            signQueryWrapper.orderByDesc("SIGN_DATE");
            List<Sign> signList = signService.list(signQueryWrapper);
            if (!CollectionUtils.isEmpty(signList)) {
                List<Sign> tempList = new ArrayList<>();
                for (int k = 0; k < signList.size(); k++) {
                    // 不回显空的意见内容
                    if (StringUtils.isNotBlank(signList.get(k).getSignOpinion())) {
                        tempList.add(signList.get(k));
                    }
                }

                conf.setSignList(tempList);
                signedKeyList.add(conf);
            }
        });

        // 是否开启会办，若开启 在签名key的维度统计会办的签名信息
        if ("true".equals(huiban) && !CollectionUtils.isEmpty(signedKeyList)) {
            SignKeyConfig signKeyConfig = new SignKeyConfig();
            List<Sign> huibanSigns = new ArrayList<>();
            for (int i = 0; i < signedKeyList.size(); i++) {
                SignKeyConfig config = signedKeyList.get(i);
                SignKeyConfig normalConfig = new SignKeyConfig();
                List<Sign> temp = new ArrayList<>();
                List<Sign> configSigns = config.getSignList();
                if (!CollectionUtils.isEmpty(configSigns)) {
                    for (int j = 0; j < configSigns.size(); j++) {
                        if (configSigns.get(j).getSignType() == 1) {
                            huibanSigns.add(configSigns.get(j));
                        } else {
                            temp.add(configSigns.get(j));
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(temp)) {
                    normalConfig.setKeyId(config.getKeyId());
                    normalConfig.setKeyName(config.getKeyName());
                    normalConfig.setSignList(temp);
                    signKeyList.add(normalConfig);
                }

            }
            if (!CollectionUtils.isEmpty(huibanSigns)) {
                // Blank opinions were already filtered out, so any non-empty type-1 list passes.
                // The group is appended last under key "huiban".
                if (StringUtils.isNotBlank(huibanSigns.get(0).getSignOpinion())) {
                    signKeyConfig.setKeyId("huiban");
                    signKeyConfig.setKeyName("会办");
                    signKeyConfig.setSignList(huibanSigns);
                    signKeyList.add(signKeyConfig);
                }
            }
        } else {
            // With the feature off, or when no config had signs, the configs are returned with
            // both sign types mixed in their lists.
            signKeyList = signedKeyList;
        }
        return signKeyList;
    }

    /**
     * 保存签名信息和意见
     */
    @PostMapping(value = "/save")
    @ResponseBody
    public Object save(@RequestParam(name = "processId") String processId, @RequestParam(name = "signKey") String signKey, @RequestParam(name = "signOpinion", required = false) String signOpinion, @RequestParam(name = "signUsers", required = false) String signUsers) {
        //是否开启会办
        String huiban = CommonUtil.getProperty("sign.addSign");
        // signUsers is a JSON array of objects. Each "name" is collected into temp, stored
        // comma-joined as signUserNames. Each "value" is collected into tempId, the user ids
        // handed to addSign. A null or empty string leaves both lists empty.
        List<Map> signUserList = JSON.parseArray(signUsers, Map.class);
        //名字
        List<String> temp = new ArrayList();
        if (!CollectionUtils.isEmpty(signUserList)) {
            signUserList.forEach(signUserName -> {
                String name = MapUtils.getString(signUserName, "name");
                temp.add(name);
            });
        }

        List<Map> signUserIdList = JSON.parseArray(signUsers, Map.class);
        //Id
        List<String> tempId = new ArrayList();
        if (!CollectionUtils.isEmpty(signUserIdList)) {
            signUserIdList.forEach(signUserId -> {
                String id = MapUtils.getString(signUserId, "value");
                tempId.add(id);
            });
        }

        Sign sign = null;
        UserDto userDto = userManagerClient.getCurrentUser();
        String userId = userDto.getId();
        String userName = userDto.getAlias();
        List<OrganizationDto> userDptList = userDto.getOrgRecordList();
        // The first organisation record supplies organ id and name. When the user has none, they
        // stay empty and are not set on a new sign.
        String organId = "";
        String organName = "";
        if (!CollectionUtils.isEmpty(userDptList)) {
            organId = userDptList.get(0).getId();
            organName = userDptList.get(0).getName();
        }
        try {
            QueryWrapper<Sign> queryWrapper = new QueryWrapper();
            if (org.apache.commons.lang.StringUtils.isNotBlank(processId)) {
                queryWrapper.eq("PROCESS_ID", processId);
            }
            if (org.apache.commons.lang.StringUtils.isNotBlank(signKey)) {
                queryWrapper.eq("SIGN_KEY", signKey);
            }
            // The lookup is limited to the caller's own rows for this process and key. Without
            // invited users the caller's existing row is edited in place; with invited users
            // handling depends on the property.
            queryWrapper.eq("USER_ID", userId);
            //查询当前用户的该签名key的意见
            List<Sign> signList = signService.list(queryWrapper);

            // There are three paths. No invited users: update the first row with blank
            // signUserNames, or create a row if none qualifies. Invited users with a non-blank
            // opinion: fill or create a row and record the invitees. No existing row: always
            // create a type-0 row plus placeholders.
            if (!CollectionUtils.isEmpty(signList)) {
                // 已存在的意见
                if (CollectionUtils.isEmpty(temp)) {
                    //可点回复的为true 不可点回复的为false
                    boolean hasUser = true;
                    // The scan stops at the first row without invited names and that row is
                    // edited. If every row has invited names, sign ends up as the last row but is
                    // replaced at 383.
                    for (int i = 0; i < signList.size(); i++) {
                        sign = signList.get(i);
                        if (StringUtils.isBlank(sign.getSignUserNames())) {
                            hasUser = false;
                            break;
                        }
                    }
                    if (hasUser) {
                        sign = new Sign();
                        sign.setSignId(UUIDUtil.generate());
                        sign.setUserId(userId);
                        sign.setUserName(userName);
                        if (StringUtils.isNotBlank(organId)) {
                            sign.setOrganId(organId);
                        }
                        if (StringUtils.isNotBlank(organName)) {
                            sign.setOrganName(organName);
                        }
                        sign.setSignOpinion(signOpinion);
                        sign.setSignType(0);
                        sign.setSignKey(signKey);
                        sign.setProcessId(processId);
                        sign.setSignDate(new Date());
                        // temp is empty on this path, so signUserNames becomes "" and addSign at
                        // 399 loops zero times.
                        sign.setSignUserNames(String.join(",", temp));
                        addSign(sign.getSignId(), processId, signKey, tempId);
                    } else {
                        //已有意见则修改意见
                        sign.setSignOpinion(signOpinion);
                        sign.setSignDate(new Date());
                    }
                } else {
                    // 去除空的意见内容提交
                    if (StringUtils.isNotBlank(signOpinion)) {
                        if ("true".equals(huiban)) {
                            // The query has no ordering, so "first" is whichever row the database
                            // returns first. A type-1 row here is a placeholder addSign made when
                            // someone invited this user, and it is filled in rather than
                            // duplicated.
                            Sign firstSign = signList.get(0);
                            if (firstSign.getSignType() == 1) {
                                sign = firstSign;
                            } else {
                                sign = new Sign();
                                sign.setSignId(UUIDUtil.generate());
                                sign.setUserId(userId);
                                sign.setUserName(userName);
                                if (StringUtils.isNotBlank(organId)) {
                                    sign.setOrganId(organId);
                                }
                                if (StringUtils.isNotBlank(organName)) {
                                    sign.setOrganName(organName);
                                }
                                sign.setSignType(0);
                                sign.setSignKey(signKey);
                                sign.setProcessId(processId);
                            }
                            sign.setSignOpinion(signOpinion);
                            sign.setSignDate(new Date());
                            sign.setSignUserNames(String.join(",", temp));
                            // Both branches register the invitees against the sign's id, whether
                            // that sign is new or reused.
                            addSign(sign.getSignId(), processId, signKey, tempId);
                        } else {
                            // With the feature off a new row is always written. SIGN_TYPE is not
                            // set and addSign is not called, so invitees are recorded only in
                            // signUserNames.
                            sign = new Sign();
                            sign.setSignId(UUIDUtil.generate());
                            sign.setUserId(userId);
                            sign.setUserName(userName);
                            if (StringUtils.isNotBlank(organId)) {
                                sign.setOrganId(organId);
                            }
                            if (StringUtils.isNotBlank(organName)) {
                                sign.setOrganName(organName);
                            }
                            sign.setSignOpinion(signOpinion);
                            sign.setSignKey(signKey);
                            sign.setProcessId(processId);
                            sign.setSignDate(new Date());
                            sign.setSignUserNames(String.join(",", temp));
                        }
                    }
                }
            } else {
                sign = new Sign();
                sign.setSignId(UUIDUtil.generate());
                sign.setUserId(userId);
                sign.setUserName(userName);
                if (StringUtils.isNotBlank(organId)) {
                    sign.setOrganId(organId);
                }
                if (StringUtils.isNotBlank(organName)) {
                    sign.setOrganName(organName);
                }
                sign.setSignOpinion(signOpinion);
                sign.setSignType(0);
                sign.setSignKey(signKey);
                sign.setProcessId(processId);
                sign.setSignDate(new Date());
                sign.setSignUserNames(String.join(",", temp));
                addSign(sign.getSignId(), processId, signKey, tempId);
            }
            // saveOrUpdate inserts or updates by signId. Any exception in the block, including one
            // from addSign after some placeholders were already saved, is logged and answered with
            // fail().
            signService.saveOrUpdate(sign);
            return success();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return fail();
        }
    }

    /**
     * For each invited user id, loads the user and saves a type-1 Sign under the same process and
     * key, with no opinion or date. A SignReplyRef then links the inviting sign (signId) to that
     * placeholder. Organ fields are set to "" when the user has no organisation record. Errors
     * propagate to save.
     */
    private void addSign(String signId, String processId, String signKey, List<String> tempId) {
        for (int i = 0; i < tempId.size(); i++) {
            String userId = tempId.get(i);
            UserDto userDto = userManagerClient.getUserDetail(userId);
            String userName = userDto.getAlias();
            List<OrganizationDto> userDptList = userDto.getOrgRecordList();
            String organId = "";
            String organName = "";
            if (!CollectionUtils.isEmpty(userDptList)) {
                organId = userDptList.get(0).getId();
                organName = userDptList.get(0).getName();
            }
            Sign sign = new Sign();
            sign.setSignId(UUIDUtil.generate());
            sign.setProcessId(processId);
            sign.setUserId(userId);
            sign.setUserName(userName);
            sign.setOrganId(organId);
            sign.setOrganName(organName);
            sign.setSignKey(signKey);
            sign.setSignType(1);
            signService.saveOrUpdate(sign);

            SignReplyRef signReplyRef = new SignReplyRef();
            signReplyRef.setId(UUIDUtil.generate());
            signReplyRef.setSignId(signId);
            // The reply id is the placeholder's own id generated at 490, so each invitee gets one
            // link row.
            signReplyRef.setReplyId(sign.getSignId());
            signReplyRefService.saveOrUpdate(signReplyRef);
        }
    }

    /**
     * 根据主键删除
     */
    @RequestMapping("/delete")
    @ResponseBody
    public Object delete(@RequestParam("signId") String signId) {
        try {
            Sign sign = signService.getById(signId);
            String currentUserId = userManagerClient.getCurrentUser().getId();
            // Only the sign's owner may delete. When no row exists for the id, removeById still
            // runs and success is returned.
            if (sign != null && !StringUtils.equals(currentUserId, sign.getUserId())) {
                return fail();
            }
            signService.removeById(signId);
            return success();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return fail();
        }
    }

    @PostMapping(value = "/getTaskType")
    @ResponseBody
    public String getTaskType(String taskId) {
        TaskData task = processTaskClient.getTaskById(taskId);
        // Exceptions from the lookup or a null task type propagate instead of becoming fail().
        return task.getTaskType().toString();
    }

    @PostMapping(value = "/createTask")
    @ResponseBody
    public Object createTask(String param, String taskId) {
        // param is a JSON array of objects whose "name" values become the read-task users. Parsing
        // and the task lookup sit outside the try, so their errors propagate.
        List<Map> signInputList = JSON.parseArray(param, Map.class);
        TaskData task = processTaskClient.getTaskById(taskId);
        String activityId = task.getTaskKey();
        try {
            List<String> userNames = new ArrayList<>();
            signInputList.forEach(signInput -> {
                String userName = MapUtils.getString(signInput, "name");
                userNames.add(userName);
            });
            // The task key of the current task is used as the activity id for the added read
            // tasks.
            taskHandleClient.addReadTask(taskId, activityId, userNames);
            return success();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return fail();
        }
    }

    /**
     * 根据组织id查询用户
     *
     * @param organId
     */
    @GetMapping(value = "/getUserByOrgId")
    @ResponseBody
    private List<UserDto> getUserByOrgId(String organId) {
        // Delegates straight to the organisation client with the given id.
        return organizationManagerClient.listUsersByOrg(organId);
    }


    private java.util.Map<String, Object> success(String... msg) {
        // The first optional argument replaces the default MsgEnum message; any further arguments
        // are ignored.
        String message = msg.length > 0 ? msg[0] : MsgEnum.SUCCESS.getMc();
        return handlerResultJson(message, MsgEnum.SUCCESS.getDm(), MsgEnum.SUCCESS.getCode());
    }

    private java.util.Map<String, Object> fail(String... msg) {
        String message = msg.length > 0 ? msg[0] : MsgEnum.FAIL.getMc();
        return handlerResultJson(message, MsgEnum.FAIL.getDm(), MsgEnum.FAIL.getCode());
    }


    private java.util.Map<String, Object> handlerResultJson(String msg, boolean result, int code) {
        // Sized for the three keys msg, result and code that form every success/fail response.
        java.util.Map<String, Object> map = Maps.newHashMapWithExpectedSize(3);
        map.put("msg", msg);
        map.put("result", result);
        map.put("code", code);
        return map;
    }
}
