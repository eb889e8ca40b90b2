/*
 * Backs the admin page for the current user's shortcuts, stored as user collections of the
 * PROCESS_DEF type by a remote collection service. The page is rendered with that type and the
 * root modules of the portal client. The list, save and delete calls then read the username from
 * CommonUtil.getUser on each request. Every one of these calls is scoped to that username and the
 * PROCESS_DEF type.
 */
package cn.syvatec.gtc.portal.build.web.admin.config;

import cn.syvatec.gtc.clients.CollectionManagerClient;
import cn.syvatec.gtc.clients.ModuleManagerClient;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.utils.UUIDUtil;
import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.sso.domain.enums.CollectionTypeEnum;

import com.google.common.collect.Maps;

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

/**
 * 快捷方式自定义页面控制类
 */
@RequestMapping(value = "/admin/config/shortcut")
@Controller
public class ShortcutController {

    private static final Logger log = LoggerFactory.getLogger(ShortcutController.class);

    @Autowired
    CollectionManagerClient collectionManagerClient;
    @Autowired
    ModuleManagerClient moduleManagerClient;


    @GetMapping(value = "")
    public String init(Model model) {
        // The value and remark of PROCESS_DEF go to the page, so shortcuts created there use the
        // same type that list and delete filter on.
        model.addAttribute("type", CollectionTypeEnum.PROCESS_DEF.getValue());
        model.addAttribute("typeName", CollectionTypeEnum.PROCESS_DEF.getRemark());
        model.addAttribute("portalClientId", "portalClientId");
        model.addAttribute("rootModules", moduleManagerClient.getRootModules("portalClientId"));
        return "views/config/shortcut-config";
    }

    @GetMapping(value = "/list")
    @ResponseBody
    public Object list() {
        UserDto user = CommonUtil.getUser();
        // With no logged-in user, null is returned without calling the collection service.
        if(user == null) {
            return null;
        }
        String username = user.getUsername();
        try {
            return collectionManagerClient.listUserCollectionByType(username, CollectionTypeEnum.PROCESS_DEF.getValue());
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * 保存
     * @param collectionDto
     * @return
     */
    @RequestMapping(value = "saveSingleShortcut")
    @ResponseBody
    public Object saveSingleShortcut(UserCollectionDto collectionDto){
        Maps.newHashMapWithExpectedSize(2);
        try {
            // The user is not checked for null here. If there is no user, the exception is caught
            // below and the method returns null.
            String username = CommonUtil.getUser().getUsername();
            // An empty code marks a new shortcut and gets a generated one. Both branches then make
            // the same save call and differ only in whether a code was generated first.
            if(StringUtils.isEmpty(collectionDto.getCode())){
                collectionDto.setCode(UUIDUtil.generate32());
                return collectionManagerClient.saveUserCollection(username, collectionDto);
            } else {
                return collectionManagerClient.saveUserCollection(username, collectionDto);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return null;
        }
    }

    @PostMapping(value = "/delete")
    @ResponseBody
    public boolean delete(String code) {
        // A blank code returns false. Otherwise the shortcut is removed only for the current user
        // and only under the PROCESS_DEF type, and any failure is logged and returns false.
        if(StringUtils.isNotBlank(code)){
            try {
                String username = CommonUtil.getUser().getUsername();
                collectionManagerClient.deleteRelationByType(username, code,
                        CollectionTypeEnum.PROCESS_DEF.getValue());
                return true;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                return false;
            }
        }else{
            return false;
        }
    }
}
