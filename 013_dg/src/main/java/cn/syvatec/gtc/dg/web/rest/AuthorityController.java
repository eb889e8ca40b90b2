/*
 * Serves the /authority endpoints for personal data permissions, module permissions, users and
 * organizations. Nearly every handler hands its request parameters to AuthorityService and returns
 * the result. A few handlers do work of their own: userbyPage shifts the page number, getOrg
 * parses a JSON id list, edituser reads the stored user through UserManagerClient first, and test
 * calls DataHandleClient directly. The handlers share no state beyond the three injected
 * collaborators, so the endpoints can be called in any order.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.clients.dc.dh.DataHandleClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.service.AuthorityService;
import cn.syvatec.gtc.sso.domain.dto.DataAuthorityDto;
import cn.syvatec.gtc.sso.domain.dto.DataResourceDto;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/authority")
public class AuthorityController {

    @Autowired
    private AuthorityService authSerive;

    @Autowired
    private UserManagerClient userClient;

    @Autowired
    DataHandleClient dataHandleClient;

    //查询个人数据权限详情
    @PostMapping("/findSource")
    public DataResourceDto findDataSource(@RequestParam(name = "moduleCode") String moduleCode,
                                          @RequestParam(name = "moduleName") String moduleName,@RequestParam(name = "code") String code){
        return authSerive.findDataSource(moduleCode,moduleName,code);
    }

    //获取个人用户信息
    @GetMapping("/currentUser")
    public ResultBean getCurrentUser(){
        return new ResultBean(authSerive.getCurrentUser());
    }

    /**
     * When the client omits them, users arrives as the literal text "self" and authority as an
     * empty string. The service decides what those defaults mean.
     */
    @PostMapping("/save")
    public List<DataAuthorityDto> saveDataAuthority(@RequestParam(name = "users",required = false,defaultValue = "self") String users,
                                                    @RequestParam(name = "moduleCode") String moduleCode,
                                                    @RequestParam(name = "moduleName") String moduleName,
                                                    @RequestParam(name = "code") String code,
                                                    @RequestParam(name = "authority",required = false,defaultValue = "") String authorityCode){
        return authSerive.saveDataAuthority(users,moduleCode,moduleName,code,authorityCode);
    }

    @GetMapping("/users")
    public List<Map> getAllUsers(){
        return authSerive.getAllUsers();
    }

    @GetMapping("/userbyPage")
    public PageBean getUsersByPage(@RequestParam(name = "page") int page,@RequestParam(name = "size") int size,
                                   @RequestParam(name = "searchName") String searchName,@RequestParam(name = "searchAlisa") String searchAlisa){
        // The client's page number is 1-based and the service receives it 0-based, so page=1
        // becomes 0 and page=3 becomes 2. A page of 0 would reach the service as -1. Both search
        // parameters are required, so an empty search must still send them.
        return authSerive.getUsersByPage(page-1,size,searchName,searchAlisa);
    }

    @GetMapping("/operations")
    public List<Map> getAllOperation(){
        return authSerive.getAllOperation();
    }

    //查询用户对该图层权限
    @PostMapping("/query-authority")
    public String queryUserDataAuthority(@RequestParam(name = "username") String userName,
                                              @RequestParam(name = "moduleCode") String moduleCode,
                                              @RequestParam(name = "code") String code){
        return authSerive.queryUserDataAuthority(userName,moduleCode,code);
    }

    @PostMapping("/userModuleAuthority")
    public ResultBean queryUserModuleAuthority(@RequestParam("userName") String userName,
                                               @RequestParam("moduleCode") String moduleCode){
        // The service result is wrapped in a new ResultBean here. The /modules, /orgs and user and
        // organization endpoints instead return the service's own ResultBean as it is.
        return new ResultBean(authSerive.queryUserModuleAuthority(userName,moduleCode));
    }

    @GetMapping("/modules")
    public ResultBean getSubsModules(@RequestParam("clientId") String clientId){
        return authSerive.getSubsModules(clientId);
    }

    @GetMapping("/exist")
    public boolean exist(@RequestParam(name = "username") String userName){
        // Answers with a bare boolean in the body, not a ResultBean.
        return authSerive.exist(userName);
    }

    @GetMapping("/orgs")
    public ResultBean buildOrgs(){
        return authSerive.buildOrgTree();
    }

    @PostMapping("/getOrg")
    public  ResultBean getOrgByIds(@RequestParam(name = "ids") String jsonIds){
        // ids must be JSON array text such as ["a","b"]. fastjson parses it to a JSONArray, which
        // is a List, so the cast succeeds. The element type is not checked until elements are read
        // as String. Text that parses to an object or a single value makes this cast throw
        // ClassCastException.
        List<String> ids = (List<String>)JSON.parse(jsonIds);
        return authSerive.getOrgByIds(ids);
    }

    @PostMapping("/adduser")
    public ResultBean addUser(UserDto user){
        return authSerive.addUser(user);
    }

    @PostMapping("/edituser")
    public ResultBean editUser(UserDto user){
        // The stored user is found by the submitted username. If that lookup returns null, the
        // next line throws NullPointerException.
        UserDto beforeUser = userClient.getUserDetailByUsername(user.getUsername());
        // Roles and the enabled and locked flags are copied from the stored user, so this endpoint
        // keeps their stored values whatever the form sent. Those flags are changed through
        // /enableUser instead.
        user.setRoleRecordList(beforeUser.getRoleRecordList());
        user.setEnabled(beforeUser.getEnabled());
        user.setLocked(beforeUser.getLocked());
        return authSerive.editUser(user);
    }

    @PostMapping("/enableUser")
    public ResultBean enableUser(@RequestParam(name = "id") String id,
                                @RequestParam(name = "enable") int enable){
        return authSerive.enableUser(id,enable);
    }

    @PostMapping("/delete")
    public ResultBean deleteUser(@RequestParam(name = "id") String id){
        return authSerive.deleteUser(id);
    }

    @PostMapping("/editorg")
    public ResultBean editOrg(OrganizationDto org){
        return authSerive.editOrg(org);
    }

    @PostMapping("/addorg")
    public ResultBean addOrg(OrganizationDto org){
        return authSerive.addOrg(org);
    }

    @PostMapping("/deleteorg")
    public boolean deleteOrg(@RequestParam(name = "id") String id){
        return authSerive.deleteOrg(id);
    }

    @PostMapping("/saveModuleAuthority")
    public ResultBean saveUserModuleAuthority(@RequestParam("username") String userName,
                                              @RequestParam("moduleId") String moduleId,
                                              @RequestParam("Operations") String jsonOperations){
        // The Operations parameter name starts with a capital O. Its JSON text is passed on
        // unparsed, and the service result is wrapped in a ResultBean.
        return new ResultBean(authSerive.saveModuleAuthority(userName,moduleId,jsonOperations));
    }
    @PostMapping("/test")
    public ResultBean test(@RequestParam(name = "tableId") String tableId,
                                                   @RequestParam(name = "fieldName") String fieldName){
        // This starts the same add-geometry task as /datahandle/createaddgeometrytask. The
        // client's ResultBean is dropped here, and the response body is empty.
        dataHandleClient.createAddGeometryTask(tableId,fieldName);
        return null;
    }

}
