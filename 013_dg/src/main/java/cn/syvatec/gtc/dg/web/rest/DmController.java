/*
 * Exposes REST endpoints that forward tool operations to the DM client: save, list, find, delete
 * and execute. Save and list first read the current user from the user-manager client, so the
 * logged-in user feeds into the call. Find, delete and execute pass their request values straight
 * through and return the client's ResultBean unchanged. The dictionary client and authority
 * service are injected but no method here calls them.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.clients.dm.wdm.DMClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMToolInfo;
import cn.syvatec.gtc.dg.service.AuthorityService;
import cn.syvatec.gtc.resource.clients.resource.DictClient;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/rest/dm")
public class DmController {

    @Autowired
    private DMClient dmClient;

    @Autowired
    private UserManagerClient userClient;

    @Autowired
    private DictClient dictClient;

    @Autowired
    private AuthorityService authService;

    @PostMapping(value = "/tool/save")
    public ResultBean saveTool(DMToolInfo dmToolInfo) {
        // The current user is needed before saving, because the creator is taken from the login
        // and not from the request.
        UserDto user = userClient.getCurrentUser();
        // Any createBy value sent in the form is overwritten with the current username.
        dmToolInfo.setCreateBy(user.getUsername());
        return dmClient.toolSave(dmToolInfo);
    }

    /**
     * @description 工具信息查询
     */
    @GetMapping(value = "/tool/list")
    public ResultBean toolList() {
        UserDto user = userClient.getCurrentUser();
        String userName = user.getUsername();
        // The id list is never filled, so the client always receives an empty HashSet and only the
        // username narrows the listing.
        List<String> ids = new ArrayList<String>();
        return dmClient.toolList(userName, new HashSet<String>(ids));
    }

    @GetMapping("/tool/find/{id}")
    public ResultBean getFindById(@PathVariable(name = "id") String id) {
        return dmClient.findById(id);
    }

    /**
     * @param id
     * @description 工具信息删除
     */
    @GetMapping(value = "/tool/delete/{id}")
    public ResultBean toolDelete(@PathVariable(name = "id") String id) throws Exception {
        return dmClient.toolDelete(id);
    }

    @PostMapping(value = "/tool/execute")
    public ResultBean execute(String url, String paramJson) {
        // The URL and JSON parameters pass through unchanged, and every call here carries the
        // fixed label "ArcGIS" as the third argument.
        return dmClient.execute(url, paramJson, "ArcGIS");
    }

}
