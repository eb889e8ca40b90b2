/*
 * Turns menu operations into HTTP requests under /menu on the service named by
 * app.services.resource-core. Menus are saved either from a Menu object or from eleven separate
 * query parameters. They are updated in bulk from a nodeArr String plus a type, deleted by id, and
 * read back as MenuView trees by id, by id and type, by a list of ids, or all together. Menu-role
 * links are kept from both sides: per menu through a roleIds String, per role through a Map body,
 * removed per menu, and queried by menu id or role id as List<String>.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.domain.resource.dto.resource.MenuView;
import cn.syvatec.gtc.resource.domain.resource.metadata.Menu;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * saveMenu's Menu argument has no annotation, so Feign sends it as the request body. Mappings
 * without an HTTP method go out as GET under the Spring MVC contract. isAdd, useRoute, newPage and
 * replaceAll are primitive booleans, so they are always sent even though marked required=false,
 * while the String parameters marked that way may be null. The list lookup takes ids as a
 * List<String> where the single lookup takes one id. getCurrentUserPermissions returns an untyped
 * Map whose keys are set by the service alone.
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/menu")
public interface MenuClient {

    /**
     * 保存菜单
     * @param menu
     * @return
     */
    @RequestMapping("saveMenu")
    Menu saveMenu(Menu menu);

    /**
     *
     * @param parentId
     * @param id
     * @param name
     * @param type
     * @param url
     * @param remark
     * @param isAdd
     * @param icon
     * @param css
     * @param useRoute
     * @param newPage
     * @return
     */
    @RequestMapping("saveMenuParams")
    Menu saveMenuParams(@RequestParam(name = "parentId", required = false) String parentId,
                        @RequestParam(name = "id", required = false) String id,
                        @RequestParam(name = "name", required = false) String name,
                        @RequestParam(name = "type", required = false) String type,
                        @RequestParam(name = "url", required = false) String url,
                        @RequestParam(name = "remark", required = false) String remark,
                        @RequestParam(name = "isAdd", required = false) boolean isAdd,
                        @RequestParam(name = "icon", required = false) String icon,
                        @RequestParam(name = "css", required = false) String css,
                        @RequestParam(name = "useRoute", required = false) boolean useRoute,
                        @RequestParam(name = "newPage", required = false) boolean newPage);

    /**
     * 删除菜单
     * @param id
     * @return
     */
    @RequestMapping("/deleteMenu/{id}")
    void deleteMenu(@PathVariable(name = "id") String id);

    /**
     * 查询所有菜单
     * @param
     * @return
     */
    @RequestMapping("/query/getAllMenus")
    List<MenuView> getAllMenus();

    /**
     * 根据id 查询资源树
     * @param id
     * @return
     */
    @GetMapping("/query/findMenuById")
    MenuView findMenuById(@RequestParam(name = "id", required = false) String id);

    /**
     * 根据id 和类型 查询资源树
     * @param id
     * @param type
     * @return
     */
    @RequestMapping("/query/findMenuByIdAndAndTypeAndParentIsNullOrderByWeightAsc")
    MenuView findMenuByIdAndAndTypeAndParentIsNullOrderByWeightAsc(@RequestParam(name = "id", required = false) String id,
                                                                    @RequestParam(name = "type", required = false) String type);

    /**
     * 修改菜单
     * @param nodeArr
     * @param type
     * @return
     */
    @RequestMapping("/updateMenu")
    Menu updateMenu(@RequestParam(name = "nodeArr") String nodeArr,
                    @RequestParam(name = "type") String type);

    /**
     * 菜单与角色关联
     * @param menuId
     * @param roleIds 角色id,可以多值，用逗号隔开
     * @return
     */
    @GetMapping("/associate/associateMenuAndRoleList")
    String associateMenuAndRoles(@RequestParam(name = "menuId") String menuId,
                                        @RequestParam(name = "roleIds") String roleIds,
                                        @RequestParam(name = "replaceAll", required = false) boolean replaceAll);


    /**
     * 菜单与角色关联
     * @param requestParams
     * @return
     */
    @PostMapping("/associate/associateRoleAndMenuList")
    String associateRoleAndMenuList(@RequestBody Map requestParams);

    /**
     * 菜单与角色解除关联
     * @param menuId
     * @param roleId 角色集合id,用逗号隔开
     * @return
     */
    @RequestMapping("/remove/removeMenuAndRoleList")
    String removeMenuAndRole(@RequestParam(name = "menuId") String menuId,
                                    @RequestParam(name = "roleId") String roleId);

    /**
     * 查询menu_id 拥有的角色列表
     * @param menuId
     * @return List<String>
     */
    @RequestMapping("/query/queryMenuRoleRefsByMenuId")
    List<String> queryMenuRoleRefsByMenuId(@RequestParam(name = "menuId", required = false) String menuId);

    /**
     * 查询role_id 拥有的菜单列表
     * @param roleId
     * @return List<String>
     */
    @RequestMapping("/query/queryMenuRoleRefsByRoleId")
    List<String> queryMenuRoleRefsByRoleId(@RequestParam(name = "roleId", required = false) String roleId);

    /**
     * 根据id 和类型 查询资源树
     * @param ids
     * @param type
     * @return
     */
    @RequestMapping("/query/findListMenuByIdAndAndTypeAndParentIsNullOrderByWeightAsc")
    List<MenuView> findListMenuByIdAndAndTypeAndParentIsNullOrderByWeightAsc(@RequestParam(name = "ids", required = false) List<String> ids,
                                                                    @RequestParam(name = "type", required = false) String type);

    /**
     * 当前用户所拥有的权限菜单
     * @param userName
     * @param type
     * @return Map{top:[],left:[]}
     */
    @RequestMapping("/get/user/permissions")
    Map getCurrentUserPermissions(@RequestParam(name = "userName", required = false) String userName, @RequestParam(name = "type", required = false) String type);
}
