/*
 * Exposes HTTP endpoints under /form-menu that build and edit the menu tree of a form view,
 * optionally including state nodes. Reads return lists of TreeModel from FormMenuService, and
 * writes forward ids, names, parents and orders to the same service. FormViewService is used only
 * to turn a view key into a view id. Every handler but one wraps its result in a CommonResult,
 * printing the stack trace and returning INTERNAL_SERVER_ERROR with the exception message on
 * failure.
 */
package cn.syvatec.gtc.formcenter.web;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.entity.FormView;
import cn.syvatec.gtc.formcenter.service.FormMenuService;
import cn.syvatec.gtc.formcenter.service.FormViewService;
import cn.syvatec.gtc.formclient.common.dto.FormMenuDTO;
import cn.syvatec.gtc.formclient.common.result.CommonResult;
import cn.syvatec.gtc.formclient.common.result.CommonReturnCode;
import cn.syvatec.gtc.formclient.common.result.TreeModel;

import com.baomidou.mybatisplus.mapper.EntityWrapper;

import io.swagger.annotations.Api;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 菜单接口类
 */
@Api(value = "菜单接口类", tags = "菜单接口类",description = "菜单接口类")
@Controller
@RequestMapping("/form-menu")
@CommonApiResponses
public class FormMenuController {

    @Autowired
    private FormMenuService formMenuService;
    @Autowired
    private FormViewService formViewService;

    /**
     * 根据视图id获取菜单树
     * @param formViewId
     * @return
     */
    @GetMapping("/tree")
    @ResponseBody
    public Object selectTree(String formViewId){
        try {
            // formViewId is an optional request parameter, so a missing one reaches the service as
            // null.
            List<TreeModel> TreeModelList = formMenuService.selectTree(formViewId);
            return new CommonResult(CommonReturnCode.SUCCESS,TreeModelList);
        } catch(Exception e){
            e.printStackTrace();
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(),e.getMessage());
        }
    }

    /**
     * 根据视图id获取带状态的菜单树
     * @param formViewId
     * @return
     */
    @GetMapping("/tree-with-state")
    @ResponseBody
    public Object selectTreeWithState(String formViewId){
        try {
            // Same flow as selectTree, but the list is built by selectTreeWithState.
            List<TreeModel> TreeModelList = formMenuService.selectTreeWithState(formViewId);
            return new CommonResult(CommonReturnCode.SUCCESS,TreeModelList);
        } catch(Exception e){
            e.printStackTrace();
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(),e.getMessage());
        }
    }

    /**
     * 根据视图key获取带状态的菜单树，按FormMenuClient读取的样子直接返回列表
     * @param formViewKey
     * @return
     */
    @GetMapping("/tree-with-state-formViewKey")
    @ResponseBody
    public Object selectTreeWithStateByFormViewKey(String formViewKey){
        try {
            // Looks up the view with a single-row query on the form_view_key column. The column
            // name is passed into the SQL as written, so it must match the table.
            FormView formView = formViewService.selectOne(new EntityWrapper<FormView>().eq("form_view_key", formViewKey));
            // An unknown key gives an empty list rather than an error, and a found view gives the
            // raw TreeModel list. Neither is wrapped in CommonResult, yet the catch branch still
            // returns one, so the client gets a list on success and an object on failure.
            return formView == null ? Collections.emptyList() : formMenuService.selectTreeWithState(formView.getFormViewId());
        } catch(Exception e){
            e.printStackTrace();
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(),e.getMessage());
        }
    }

    /**
     * 保存菜单并返回树形对象初始化节点
     * @param formMenuDTO
     * @return
     */
    @PostMapping("")
    @ResponseBody
    public Object save(@RequestBody FormMenuDTO formMenuDTO){
        try {
            FormMenuDTO result = formMenuService.saveOrUpdate(formMenuDTO);
            // initNode is given the DTO returned by saveOrUpdate, not the request body, so the
            // node is built from the values as saved.
            TreeModel treeModel = formMenuService.initNode(result);
            return new CommonResult(CommonReturnCode.SUCCESS,treeModel);
        } catch(Exception e){
            e.printStackTrace();
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(),e.getMessage());
        }
    }

    /**
     * 根据id删除菜单
     * @param menuId
     * @return
     */
    @DeleteMapping("/{menuId}")
    @ResponseBody
    public Object delete(@PathVariable String menuId){
        try {
            // Removes a menu by id alone; deleteMenuOrState below is the variant that also takes a
            // type.
            formMenuService.delById(menuId);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch(Exception e){
            e.printStackTrace();
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(),e.getMessage());
        }
    }

    /**
     * 根据id删除菜单或者状态
     * @param id
     * @param type
     * @return
     */
    @DeleteMapping("")
    @ResponseBody
    public Object deleteMenuOrState(String id,String type){
        try {
            // id and type both come from request parameters on a DELETE to the bare path, and the
            // service uses type to tell what kind of node the id names.
            formMenuService.delByIdAndType(id,type);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch(Exception e){
            e.printStackTrace();
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(),e.getMessage());
        }
    }

    /**
     * Renames a node. id and menuName are optional request parameters and are passed on as null
     * when missing.
     */
    @PostMapping("/changeName")
    @ResponseBody
    public Object changeName(String id,String menuName){
        try {
            formMenuService.changeName(id,menuName);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch(Exception e){
            e.printStackTrace();
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(),e.getMessage());
        }
    }

    /**
     * 批量更新排序
     * @param paramMapList
     * @return
     */
    @PostMapping("/batch-set-orders")
    @ResponseBody
    public Object batchSetOrders(@RequestBody List<Map> paramMapList){
        try {
            // Expects a JSON array of untyped maps. batchSetOrders defines which keys each map
            // must hold, and the controller passes them through without checking.
            formMenuService.batchSetOrders(paramMapList);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch(Exception e){
            e.printStackTrace();
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(),e.getMessage());
        }
    }

    /**
     * 修改父节点
     * @param id
     * @param parentId
     * @param type
     * @return
     */
    @PostMapping("/change-parent-id")
    @ResponseBody
    public Object changeParentId(String id, String parentId, String type){
        try {
            // Moves a node under parentId, with type telling the service what kind of node id
            // names, as in deleteMenuOrState.
            formMenuService.changeParentId(id,parentId,type);
            return new CommonResult(CommonReturnCode.SUCCESS);
        } catch(Exception e){
            e.printStackTrace();
            return new CommonResult(CommonReturnCode.INTERNAL_SERVER_ERROR.getCode(),e.getMessage());
        }
    }

}
