/*
 * Exposes the role links of a process definition key over REST, with GET and POST on the same path
 * under /define/v1. Both take the key as the businessKey query parameter and hand it straight to
 * DefineRoleService.
 */
package cn.syvatec.gtc.workflow.define.web.v1;

import cn.syvatec.gtc.workflow.define.service.DefineRoleService;
import cn.syvatec.gtc.workflow.domain.define.DefineRoleRelDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程定义key与角色的关联 (DefineRoleClient)
 */
@Api(value = "DefineRoleController", tags = "流程定义key和角色关联")
@RestController
@RequestMapping("/define/v1")
public class DefineRoleController {

    @Autowired
    private DefineRoleService defineRoleService;

    @ApiOperation("根据流程定义key获取角色的关联")
    @RequestMapping(value = "/define-role/role-link", method = RequestMethod.GET)
    public List<DefineRoleRelDto> getRoleLink(@RequestParam("businessKey") String businessKey) {
        // Returns the service's list as the JSON response body.
        return defineRoleService.getRoleLink(businessKey);
    }

    @ApiOperation("保存流程定义key和角色的关联")
    @RequestMapping(value = "/define-role/role-link", method = RequestMethod.POST)
    public void saveRoleLink(@RequestParam("businessKey") String businessKey, @RequestBody List<String> roles) {
        // The key comes from the query string and the roles from the JSON body, a plain array of
        // strings.
        defineRoleService.saveOrUpdate(businessKey, roles);
    }
}
