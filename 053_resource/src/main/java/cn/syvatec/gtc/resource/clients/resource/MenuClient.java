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
 * @description 菜单client接口
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/menu")
public interface MenuClient {
    /**
     * @param menu 需要保存的菜单
     * @return Menu 保存好的菜单
     * @description 保存菜单接口
     */
    @RequestMapping("saveMenu")
    Menu saveMenu(Menu menu);

    /***
     *保存菜单接口
     *@param parentId 保存的菜单的父菜单id（非必传）
     *@param id 保存的菜单的id（非必传）
     *@param name 保存的菜单的名称
     *@param type 保存的菜单的类型1：门户
     *@param url 保存的菜单点击之后跳转的路径
     *@param remark 备注
     *@param isAdd 是否是从菜单默认目录添加的
     *@param icon 菜单的图标
     *@param css  菜单的样式
     *@param useRoute 是否使用路由模式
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
                        @RequestParam(name = "useRoute", required = false) boolean useRoute);

    /**
     * @param id 要删除的菜单的id
     * @description 删除菜单接口
     */
    @RequestMapping("/deleteMenu/{id}")
    void deleteMenu(@PathVariable(name = "id") String id);

    /**
     * @description 获取菜单的接口
     */
    @RequestMapping("/query/getAllMenus")
    List<MenuView> getAllMenus();

    /**
     * @param id 需要查找的菜单的id
     * @return 菜单View
     * @description 根据id查询菜单的接口
     */
    @GetMapping("/query/findMenuById")
    MenuView findMenuById(@RequestParam(name = "id", required = false) String id);

    /**
     * @param id   需要查找的菜单的id
     * @param type 菜单的类型
     * @return MenuView
     * @description 根据id和type查询菜单的接口
     */
    @RequestMapping("/query/findMenuByIdAndAndTypeAndParentIsNullOrderByWeightAsc")
    MenuView findMenuByIdAndAndTypeAndParentIsNullOrderByWeightAsc(@RequestParam(name = "id", required = false) String id,
                                                                   @RequestParam(name = "type", required = false) String type);

    /**
     * @param nodeArr 重新排序之后的节点和父节点关系数组
     * @param type    菜单的类型1：门户
     * @return Menu
     * @description 更新菜单(排序和移动到其他地方)
     * nodeArr： 保存节点的排序方式和上级关系(举例:[{parent:"父节点的id",id:"节点id"},{parent:"父节点的id",id:"节点id"}])
     */
    @RequestMapping("/updateMenu")
    Menu updateMenu(@RequestParam(name = "nodeArr") String nodeArr, @RequestParam(name = "type") String type);

    /**
     * @param menuId     需要关联角色的菜单id
     * @param roleIds    需要关联的角色id
     * @param replaceAll true:给菜单全部重新赋权 false:给菜单增加赋权
     * @return String
     * @description 赋权菜单和角色接口
     */
    @GetMapping("/associate/associateMenuAndRoleList")
    String associateMenuAndRoles(@RequestParam(name = "menuId") String menuId,
                                 @RequestParam(name = "roleIds") String roleIds,
                                 @RequestParam(name = "replaceAll", required = false) boolean replaceAll);

    /**
     * @param map
     * @return String
     * @description 关联角色和菜单列表
     */
    @PostMapping("/associate/associateRoleAndMenuList")
    String associateRoleAndMenuList(@RequestBody Map map);

    /**
     * @param menuId 需要去掉角色权限的菜单id
     * @param roleId 需要退出的角色id
     * @description 退出菜单的角色关联的接口
     */
    @RequestMapping("/remove/removeMenuAndRoleList")
    String removeMenuAndRole(@RequestParam(name = "menuId") String menuId, @RequestParam(name = "roleId") String roleId);

    /**
     * @param menuId 需要查找的菜单的id
     * @return List<String>
     * @description 根据菜单id找到对应的角色id
     */
    @RequestMapping("/query/queryMenuRoleRefsByMenuId")
    List<String> queryMenuRoleRefsByMenuId(@RequestParam(name = "menuId", required = false) String menuId);

    /**
     * @param roleId 需要查找的角色的id
     * @return List<String>
     * @description 根据角色id找到角色对应的菜单id
     */
    @RequestMapping("/query/queryMenuRoleRefsByRoleId")
    List<String> queryMenuRoleRefsByRoleId(@RequestParam(name = "roleId", required = false) String roleId);


    /**
     * @param ids  需要查找的菜单的ids
     * @param type 菜单的类型
     * @return List<MenuView>
     * @description 根据ids和type查询菜单的集合的接口
     */
    @RequestMapping("/query/findListMenuByIdAndAndTypeAndParentIsNullOrderByWeightAsc")
    List<MenuView> findListMenuByIdAndAndTypeAndParentIsNullOrderByWeightAsc(@RequestParam(name = "ids", required = false) List<String> ids,
                                                                             @RequestParam(name = "type", required = false) String type);

    /**
     * @param userName
     * @param type
     * @return Map
     * @description 获取当前用户拥有的功能权限列表
     */
    @RequestMapping("/get/user/permissions")
    Map getCurrentUserPermissions(@RequestParam(name = "userName", required = false) String userName, @RequestParam(name = "type", required = false) String type);

}
