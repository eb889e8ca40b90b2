/*
 * Serves a management page and JSON endpoints for a tree of signing-key configuration rows, each
 * linked to its parent through a parent id, with top-level rows carrying the parent id -1. A read
 * either lists the children of one node, each stamped with the parent's name, or lists rows
 * filtered by client id. Saving either updates an existing row in place or creates a new one with
 * a generated id and a looked-up parent name. Deleting removes a node's whole subtree, children
 * before parents, through the recursive helper.
 */
package cn.syvatec.gtc.portal.client.web.sign;

import cn.syvatec.gtc.portal.client.entity.SignKeyConfig;
import cn.syvatec.gtc.portal.client.service.interf.SignKeyConfigService;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.utilclient.common.client.rest.DictionaryClient;
import cn.syvatec.gtc.xzsp.core.enums.MsgEnum;
import cn.syvatec.gtc.portal.core.utils.UUIDUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/signKeyConfig")
public class SignKeyConfigController {
    private static final Logger log = LoggerFactory.getLogger(SignKeyConfigController.class);


    @Autowired
    DictionaryClient dictionaryClient;
    @Autowired
    SignKeyConfigService signKeyConfigService;


    @GetMapping("/index")
    public String index(Model model) {
        // The client ids from the dictionary service are put in the model so the view can offer
        // them as choices, and the method returns a template name, not data.
        List<String> clientIdList = dictionaryClient.listAllClientId();
        model.addAttribute("clientIdList", clientIdList);

        return "views/sign/signKeyConfig";
    }


    @GetMapping("/getConfigNameList")
    @ResponseBody
    public Object getConfigNameList(String id, String clientId) {
        try {
            // A non-blank id takes priority, so clientId is then ignored and only that node's
            // direct children are returned.
            if (StringUtils.isNotBlank(id)) {
                return getNodes(id);
            } else {
                return listByClientId(clientId);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // Any exception from either lookup is logged, and the caller gets null instead of an error
        // response.
        return null;
    }

    /**
     * 获取子节点
     */
    private List<SignKeyConfig> getNodes(String id) {
        List<SignKeyConfig> configList = new ArrayList<>();
        SignKeyConfig parent = signKeyConfigService.getById(id);
        List<SignKeyConfig> childRows;
        // An unknown parent id gives null, while a known parent with no children gives an empty
        // list, so callers can tell the two cases apart.
        if (parent != null) {
            QueryWrapper queryWrapper = new QueryWrapper();
            queryWrapper.eq("PARENT_ID", id);
            childRows = signKeyConfigService.list(queryWrapper);
            if (CollectionUtils.isNotEmpty(childRows)) {
                List<SignKeyConfig> childrenList = new ArrayList<>(childRows.size());
                childRows.forEach(temp -> {
                    // Serialising and parsing back builds a new SignKeyConfig for each child, so
                    // setting the display-only parent name changes the copy, not the object the
                    // service returned.
                    String childrenStr = JSON.toJSONString(temp);
                    SignKeyConfig childrenVo = JSON.parseObject(childrenStr, SignKeyConfig.class);
                    childrenVo.setParentName(parent.getName());
                    childrenList.add(childrenVo);
                });
                configList.addAll(childrenList);
            }
            return configList;
        }
        return null;
    }

    /**
     * 按 clientId 查询配置列表，clientId 为空时查询全部
     */
    private List<SignKeyConfig> listByClientId(String clientId) {
        List<SignKeyConfig> configList = null;
        QueryWrapper queryWrapper = new QueryWrapper();
        if (StringUtils.isNotBlank(clientId)) {
            queryWrapper.eq("CLIENT_ID", clientId);
        }
        configList = signKeyConfigService.list(queryWrapper);
        return configList;
    }


    @PostMapping("/save")
    @ResponseBody
    public SignKeyConfig save(SignKeyConfig signKeyConfig) {
        try {
            String id = signKeyConfig.getId();
            String parentId = signKeyConfig.getParentId();
            SignKeyConfig vo = null;
            // With an id, the stored row is loaded and every editable field is overwritten from
            // the request, including the parent id and parent name exactly as the client sent
            // them. The current user id from CommonUtil replaces the stored one.
            if (StringUtils.isNotBlank(id)) {
                vo = signKeyConfigService.getById(id);
                vo.setClientId(signKeyConfig.getClientId());
                vo.setName(signKeyConfig.getName());
                vo.setProcessDefId(signKeyConfig.getProcessDefId());
                vo.setProcessDefName(signKeyConfig.getProcessDefName());
                vo.setKeyId(signKeyConfig.getKeyId());
                vo.setKeyName(signKeyConfig.getKeyName());
                vo.setUserId(CommonUtil.getUserId());
                vo.setNum(signKeyConfig.getNum());
                vo.setParentId(parentId);
                vo.setParentName(signKeyConfig.getParentName());
            } else {
                vo = new SignKeyConfig();
                // A new row always gets its id generated here, never taken from the request.
                id = UUIDUtil.generate();
                vo.setId(id);
                if (StringUtils.isNotBlank(parentId)) {
                    vo.setParentId(parentId);
                    QueryWrapper<SignKeyConfig> queryWrapper = new QueryWrapper();
                    queryWrapper.eq("ID", parentId);
                    List<SignKeyConfig> list = signKeyConfigService.list(queryWrapper);
                    // The parent name is copied from the first row whose ID equals parentId, so
                    // the new child can show it without a later lookup.
                    vo.setParentName(list.get(0).getName());
                } else {
                    // 无父节点时以 -1 标记为顶级节点
                    vo.setParentId("-1");
                }
                vo.setClientId(signKeyConfig.getClientId());
                vo.setName(signKeyConfig.getName());
                vo.setProcessDefId(signKeyConfig.getProcessDefId());
                vo.setProcessDefName(signKeyConfig.getProcessDefName());
                vo.setKeyId(signKeyConfig.getKeyId());
                vo.setKeyName(signKeyConfig.getKeyName());
                vo.setUserId(CommonUtil.getUserId());
                vo.setNum(signKeyConfig.getNum());

            }
            // MyBatis-Plus saveOrUpdate inserts or updates depending on whether a row with this id
            // exists. The returned object carries the generated id when a row is new.
            signKeyConfigService.saveOrUpdate(vo);
            return vo;
        } catch (Exception e) {
            // Any failure, such as a lookup or database error, is logged and the method answers
            // null.
            log.error(e.getMessage(), e);
        }
        return null;
    }

    @GetMapping("/checkout")
    @ResponseBody
    public boolean check(String processDefId, String keyId) {
        QueryWrapper<SignKeyConfig> queryWrapper = new QueryWrapper();
        queryWrapper.eq("PROCESS_DEF_ID", processDefId);
        queryWrapper.eq("KEY_ID", keyId);
        List<SignKeyConfig> list = signKeyConfigService.list(queryWrapper);
        if (CollectionUtils.isNotEmpty(list)) {
            return false;
        }

        return true;
    }


    @PostMapping("/delete")
    @ResponseBody
    public boolean delete(String id) {
        if (StringUtils.isNotBlank(id)) {
            try {
                // Removes all descendants first, then the node itself. Returns false for a blank
                // id or any exception.
                QueryWrapper<SignKeyConfig> queryWrapper = new QueryWrapper();
                queryWrapper.eq("PARENT_ID", id);
                List<SignKeyConfig> list = signKeyConfigService.list(queryWrapper);
                if (CollectionUtils.isNotEmpty(list)) {
                    // Each direct child is removed together with its subtree before the node
                    // itself, so no row is left pointing at a deleted parent. For A with child B
                    // and grandchild C, removeTree(B) deletes C and then B, and only after that is
                    // A removed.
                    for (int i = 0; i < list.size(); i++) {
                        removeTree(list.get(i).getId());
                    }
                }
                signKeyConfigService.removeById(id);
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
        return false;
    }


    /**
     * Recurses depth first, removing every child's subtree before the node whose id was given, so
     * leaves are deleted before their parents. The recursion goes as deep as the tree is tall.
     */
    private void removeTree(String id) {
        QueryWrapper<SignKeyConfig> queryWrapper = new QueryWrapper();
        queryWrapper.eq("PARENT_ID", id);
        for (SignKeyConfig child : signKeyConfigService.list(queryWrapper)) {
            removeTree(child.getId());
        }
        signKeyConfigService.removeById(id);
    }

    private Map<String, Object> success(String... msg) {
        // When messages are passed, only the first is used; otherwise the enum's default success
        // text fills the msg entry.
        String message = msg.length > 0 ? msg[0] : MsgEnum.SUCCESS.getMc();
        return handlerResultJson(message, MsgEnum.SUCCESS.getDm(), MsgEnum.SUCCESS.getCode());
    }

    private Map<String, Object> fail(String... msg) {
        String message = msg.length > 0 ? msg[0] : MsgEnum.FAIL.getMc();
        return handlerResultJson(message, MsgEnum.FAIL.getDm(), MsgEnum.FAIL.getCode());
    }

    private Map<String, Object> handlerResultJson(String msg, boolean result, int code) {
        // Builds the three-key response body with msg, result and code, sized for exactly those
        // entries.
        Map<String, Object> map = Maps.newHashMapWithExpectedSize(3);
        map.put("msg", msg);
        map.put("result", result);
        map.put("code", code);
        return map;
    }
}
