/*
 * Lists, registers, creates and deletes data tables while keeping per-user data authorities in
 * step with them. Searches are limited either to tables the current user created or to table ids
 * the authority service grants for a module. Register and create first call TablesInfoService and,
 * when its code is 0 or lower, record a self authority for the new table id. Delete removes the
 * table first and only then its authority entries.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.TbInfo;
import cn.syvatec.gtc.dg.service.AuthorityService;
import cn.syvatec.gtc.dg.service.TablesInfoService;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/tablesinfo")
public class TablesInfoController {
    @Autowired
    private TablesInfoService tabinfoService;
    @Autowired
    private AuthorityService authService;
    @Autowired
    private UserManagerClient userClient;

    @GetMapping("/search")
    PageBean getTablesByPage(@RequestParam("page") int page, @RequestParam("limit") int limit,
                                 @RequestParam(name = "keyword", required = false, defaultValue = "") String keyword,
                                 @RequestParam(name = "moduleCode", required = false, defaultValue = "ccglzy") String moduleCode,
                                 @RequestParam(name = "ownState", required = false, defaultValue = "private") String ownState,
                                 @RequestParam(name = "tableIds", required = false, defaultValue = "") String tableIds,
                                 @RequestParam(name = "returnAll", defaultValue = "false") Boolean returnAll) {
        UserDto user = userClient.getCurrentUser();
        String userName = user.getUsername();
        // tableIds is split on commas into a mutable list; the empty default yields a list holding
        // one empty string, not an empty list.
        List<String> listTablesIds = new ArrayList<String>(Arrays.asList(tableIds.split(",")));
        //查询个人
        if ("private".equals(ownState)) {
            // A private search filters on createBy equal to the current user and uses the tableIds
            // exactly as passed.
            Map<String, Object> mapCreator = new HashMap<>();
            mapCreator.put("createBy", userName);
            return tabinfoService.getTablesByPage(page, limit, keyword, new HashSet<String>(listTablesIds), mapCreator, returnAll);
        } else if (!"null".equals(moduleCode)) {//查询其他，权限控制
            String authorityCode = "";
            // This branch is reached only when ownState is not private, so isEqual is true and
            // only the public rule in the loop can match. That rule takes the value of the
            // operation named 查询, and if several match, the last one wins. For an ownState other
            // than public, authorityCode stays empty.
            boolean isEqual = !"private".equals(ownState);
            List<Map> authoritiesList = authService.getAllOperation();
            for (Map map : authoritiesList) {
                if(("private".equals(ownState) && map.get("name").toString().equals("修改"))
                        || ("public".equals(ownState) && map.get("name").toString().equals("查询"))) {
                    authorityCode = map.get("value").toString();
                }
            }
            listTablesIds = authService.queryCode(userName, moduleCode, authorityCode, isEqual);
            // No granted ids means no visible tables, so an empty PageBean is returned without
            // querying tables.
            if (listTablesIds.size() == 0) {
                return new PageBean();
            }
        }

        // An empty creator map applies no createBy filter, and a null result from the service
        // becomes an empty PageBean.
        Map<String, Object> mapCreator = new HashMap<>();
        PageBean result = tabinfoService.getTablesByPage(page, limit, keyword, new HashSet<String>(listTablesIds), mapCreator, returnAll);
        if(result == null) return new PageBean();
        return result;
    }

    @GetMapping("/instance")
    PageBean getDbInstance() {
        return tabinfoService.getDbInstance();
    }

    @GetMapping("/listlayer")
    ResultBean getListLayer(@RequestParam("id") String instanceid) {
        return tabinfoService.getListLayer(instanceid);
    }

    @PostMapping("/delete")
    ResultBean delete(@RequestParam("id") String id, @RequestParam("moduleCode") String moduleCode, @RequestParam("moduleName") String moduleName) {
        ResultBean deleteResult = tabinfoService.deleteTableInfo(id);
        // Authorities are removed only after the table delete returns code 0. If that removal
        // throws, true is still reported because the table is already gone; any other delete code
        // reports false.
        if (deleteResult.getCode() == 0) {
            UserDto user = userClient.getCurrentUser();
            String userName = user.getUsername();
            try {
                return new ResultBean(Boolean.valueOf(authService.deleteAuthorityAndDataSource(userName, moduleCode, moduleName, id)));
            } catch (Exception ex) {
                return new ResultBean(true);
            }
        }
        return new ResultBean(false);
    }

    @PostMapping("/register")
    ResultBean registerTable(@RequestParam("id") String instanceId, @RequestParam("layerName") String layerName, @RequestParam("moduleCode") String moduleCode, @RequestParam("moduleName") String moduleName, @RequestParam(value = "tableName", required = false) String tableName) {
        UserDto user = userClient.getCurrentUser();
        String userName = user.getUsername();
        JSONObject attributes = new JSONObject();
        attributes.put("createBy", userName);
        // tableName is added to the attributes only when it is non-empty, while createBy is always
        // set to the current user.
        if (StringUtils.isNotEmpty(tableName)) {
            attributes.put("tableName", tableName);
        }
        ResultBean result = tabinfoService.registerTable(instanceId, layerName, attributes.toJSONString());

        // A positive code is returned untouched. Otherwise the data is read as the new table id,
        // and a self authority under the given module is saved before the same result is returned.
        if(result.getCode()>0) return result;
        String tableid = result.getData().toString();
        authService.saveDataAuthority("self", moduleCode, moduleName, tableid, "");
        return result;
    }

    @PostMapping("/newtable")
    @ApiOperation(value = "新建表")
    ResultBean newtable(@RequestBody TbInfo tbInfo) {
        UserDto user = userClient.getCurrentUser();
        // Creates and registers the table as the current user from the instance id, name and
        // paramJson in the body. On success the id is granted under the fixed module ccglzy,
        // whatever module the caller works in.
        ResultBean rsBean= tabinfoService.createThenRegisterTableByuser(tbInfo.getInstanceid(),user.getUsername(),tbInfo.getName(),tbInfo.getParamJson());
        if(rsBean.getCode()>0) return rsBean;
        String tableid = rsBean.getData().toString();
        authService.saveDataAuthority("self", "ccglzy", "仓储管理资源", tableid, "");
        return rsBean;
    }

}
