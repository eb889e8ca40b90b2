/*
 * Maintains the menu tree of a form view and the form-state links hung beneath it, and serves both
 * as one flat list of TreeModel nodes joined by parent ids. Menu rows are created, renamed, moved,
 * reordered and deleted here through the mybatis-plus base service, while link rows are handled by
 * FormViewStateRelService. selectTree puts a synthetic root node first (id "", parent "-1") and
 * then one node per menu, and selectTreeWithState appends form-state nodes after them. A menu can
 * only be deleted when it has no child menus and no linked form states. For delByIdAndType and
 * changeParentId, the type argument chooses between menus and links by comparing it with
 * MenuNodeType values.
 */
package cn.syvatec.gtc.formcenter.service.impl;

import cn.syvatec.gtc.formcenter.entity.FormMenu;
import cn.syvatec.gtc.formcenter.entity.FormViewStateRel;
import cn.syvatec.gtc.formcenter.exception.ApiException;
import cn.syvatec.gtc.formcenter.mapper.FormMenuMapper;
import cn.syvatec.gtc.formcenter.service.FormMenuService;
import cn.syvatec.gtc.formcenter.service.FormViewStateRelService;
import cn.syvatec.gtc.formcenter.utils.BeanUtils;
import cn.syvatec.gtc.formcenter.utils.UUIDGenerator;
import cn.syvatec.gtc.formclient.common.constants.MenuNodeType;
import cn.syvatec.gtc.formclient.common.dto.FormMenuDTO;
import cn.syvatec.gtc.formclient.common.dto.FormViewStateRelDTO;
import cn.syvatec.gtc.formclient.common.result.TreeModel;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FormMenuServiceImpl extends ServiceImpl<FormMenuMapper, FormMenu> implements FormMenuService {

    @Autowired
    private FormMenuMapper formMenuMapper;

    @Autowired
    private FormViewStateRelService formViewStateRelService;

    @Override
    public FormMenuDTO saveOrUpdate(FormMenuDTO formMenuDTO) {
        String menuId = formMenuDTO.getMenuId();
        // Validation runs before the create-or-update choice. A parentId of "" passes because only
        // null is refused, and "" is the id of the synthetic root node, so "" marks a top-level
        // menu.
        checkDate(formMenuDTO);
        FormMenu formMenu;
        if (StringUtils.isBlank(menuId)) {
            //新建
            formMenu = new FormMenu();
            BeanUtils.copyProperties(formMenuDTO, formMenu);
            // The id is set after the property copy, so the generated UUID replaces the blank id
            // that came from the DTO.
            formMenu.setMenuId(UUIDGenerator.generate());
            insert(formMenu);
        } else {
            //修改
            formMenu = selectById(menuId);
            if (formMenu == null) {
                // The message means "menu does not exist".
                throw new ApiException("菜单不存在");
            }
            BeanUtils.copyProperties(formMenuDTO, formMenu);
            updateById(formMenu);
        }

        // The result is built from the saved entity, so after a create it carries the newly
        // generated menuId.
        FormMenuDTO result = new FormMenuDTO();
        BeanUtils.copyProperties(formMenu, result);

        return result;
    }

    /**
     * checkDelete and deleteById run in one transaction. If either check throws ApiException,
     * nothing is deleted.
     */
    @Override
    @Transactional
    public void delById(String menuId) {
        //删除前验证
        checkDelete(menuId);
        //删除
        deleteById(menuId);
    }

    private void checkDelete(String menuId) {
        //1删除前校验，不允许菜单下有子节点，表单状态也不允许删除
        List<FormMenuDTO> menuDTOList = getByParentId(menuId);
        if (CollectionUtils.isNotEmpty(menuDTOList)) {
            // The message means "child menus exist, deletion not allowed".
            throw new ApiException("存在子菜单，不允许删除");
        }
        //表单状态校验
        List<FormViewStateRelDTO> formViewStateRelDTOList = formViewStateRelService.getByFormMenuId(menuId);
        if (CollectionUtils.isNotEmpty(formViewStateRelDTOList)) {
            // A menu that still has form-state links is refused with "child forms exist, deletion
            // not allowed".
            throw new ApiException("存在子表单，不允许删除");
        }
    }

    /**
     * The query DTO sets only parentId. checkDelete uses this method to find direct child menus.
     */
    @Override
    public List<FormMenuDTO> getByParentId(String menuId) {
        FormMenuDTO queryFormMenuDTO = new FormMenuDTO();
        queryFormMenuDTO.setParentId(menuId);
        return formMenuMapper.listByDTO(queryFormMenuDTO);
    }

    @Override
    public List<TreeModel> selectTree(String formViewId) {
        FormMenuDTO queryFormMenuDTO = new FormMenuDTO();
        queryFormMenuDTO.setFormViewId(formViewId);
        List<FormMenuDTO> formMenuDTOList = formMenuMapper.listByDTO(queryFormMenuDTO);
        //转树形
        return toTree(formMenuDTOList);
    }

    /**
     * The menu nodes come first, then the state nodes linked to those menus, then the state nodes
     * that have no menu. The order of these three groups depends on the order of the add calls
     * below.
     */
    @Override
    public List<TreeModel> selectTreeWithState(String formViewId) {
        List<TreeModel> treeModelList = selectTree(formViewId);
        //查找挂接在当前菜单下的表单状态
        if (CollectionUtils.isNotEmpty(treeModelList)) {
            // The id list also contains "", which is the root node's id.
            List<String> menuIdList = treeModelList.stream().map(TreeModel::getId).collect(Collectors.toList());
            List<FormViewStateRelDTO> formViewStateRelDTOList = formViewStateRelService.getByFormMenuIdList(menuIdList, formViewId);
            //拼装树形结构数据
            if (CollectionUtils.isNotEmpty(formViewStateRelDTOList)) {
                formViewStateRelDTOList.stream().forEach(formViewStateRelDTO -> {
                    treeModelList.add(initStateRelNode(formViewStateRelDTO));
                });
            }

            // Links with no menu are added as well. initStateRelNode gives them pId "", so they
            // appear under the root node.
            List<TreeModel> rootList = initRootStateRelNode(formViewId);
            treeModelList.addAll(rootList);
        }

        return treeModelList;
    }

    /**
     * A type that matches neither MENU nor FORM_STATE deletes nothing and throws nothing. A menu
     * delete goes through delById and its checks.
     */
    @Override
    public void delByIdAndType(String id, String type) {
        if (StringUtils.equals(type, MenuNodeType.MENU.getValue())) {
            delById(id);
        } else if (StringUtils.equals(type, MenuNodeType.FORM_STATE.getValue())) {
            formViewStateRelService.delById(id);
        }
    }

    private List<TreeModel> initRootStateRelNode(String formViewId) {
        List<TreeModel> treeModelList = Lists.newArrayList();

        //查找当前表单视图没有挂在任何菜单下的表单节点
        List<FormViewStateRelDTO> formViewStateRelDTOList = formViewStateRelService.getNullMenuIdByFormViewId(formViewId);
        if (CollectionUtils.isNotEmpty(formViewStateRelDTOList)) {
            formViewStateRelDTOList.stream().forEach(formViewStateRelDTO -> {
                treeModelList.add(initStateRelNode(formViewStateRelDTO));
            });
        }
        return treeModelList;
    }

    /**
     * The result is flat, and the hierarchy exists only through each node's pId. Element 0 is
     * always the root node, followed by the menus in mapper order. A null or empty input gives
     * just the root.
     */
    private List<TreeModel> toTree(List<FormMenuDTO> formMenuDTOList) {
        List<TreeModel> treeModelList = Lists.newArrayList();
        treeModelList.add(initNode(null));
        if (CollectionUtils.isNotEmpty(formMenuDTOList)) {
            formMenuDTOList.stream().forEach(formMenuDTO -> {
                treeModelList.add(initNode(formMenuDTO));
            });
        }
        return treeModelList;
    }

    private TreeModel initStateRelNode(FormViewStateRelDTO formViewStateRelDTO) {
        TreeModel treeModel = new TreeModel();
        treeModel.setId(formViewStateRelDTO.getId());
        // A null menu id becomes "", so an unattached state hangs under the root node.
        treeModel.setpId(formViewStateRelDTO.getFormMenuId() == null ? "" : formViewStateRelDTO.getFormMenuId());
        // For example, state name "draft" with description "new" is shown as "draft(new)".
        treeModel.setName(formViewStateRelDTO.getFormStateName() + "(" + formViewStateRelDTO.getFormStateDesc() + ")");
        //子表单状态 不允许有下级节点
        treeModel.setIsParent("false");
        // When relOrder is null, the order is left at TreeModel's default.
        if (formViewStateRelDTO.getRelOrder() != null) {
            treeModel.setOrder(formViewStateRelDTO.getRelOrder());
        }
        return treeModel;
    }

    @Override
    public TreeModel initNode(FormMenuDTO formMenuDTO) {
        TreeModel treeModel = new TreeModel();
        treeModel.setId(formMenuDTO == null ? "" : formMenuDTO.getMenuId());
        treeModel.setpId(formMenuDTO == null ? "-1" : formMenuDTO.getParentId());
        treeModel.setName(formMenuDTO == null ? "菜单默认根目录（不显示）" : formMenuDTO.getMenuName());
        //菜单默认允许有下级节点
        treeModel.setIsParent("true");
        if (formMenuDTO != null && formMenuDTO.getSort() != null) {
            treeModel.setOrder(formMenuDTO.getSort());
        }
        return treeModel;
    }

    @Override
    public void changeName(String id, String menuName) {
        // Both arguments must be non-blank, otherwise the method throws "invalid parameters".
        if (StringUtils.isBlank(id) || StringUtils.isBlank(menuName)) {
            throw new ApiException("参数有误");
        }
        FormMenu formMenu = new FormMenu();
        formMenu.setMenuName(menuName);
        // The entity carries only menuName, and the rows are matched on the menu_id column.
        this.update(formMenu, new EntityWrapper().eq("menu_id", id));
    }

    @Override
    public void delByFormViewId(String formViewId) {
        // This deletes every menu of the view in one statement, without running checkDelete and
        // without touching any form-state links.
        this.delete(new EntityWrapper().eq("form_view_id", formViewId));
    }

    @Override
    public List<FormMenu> listByFormViewId(String formViewId) {
        return this.selectList(new EntityWrapper().eq("form_view_id", formViewId));
    }

    @Override
    @Transactional
    public void batchSetOrders(List<Map> paramMapList) {
        if (CollectionUtils.isNotEmpty(paramMapList)) {
            for (int i = 0; i < paramMapList.size(); i++) {
                String id = MapUtils.getString(paramMapList.get(i), "id", "");
                if (StringUtils.isNotBlank(id)) {
                    if (MapUtils.getBooleanValue(paramMapList.get(i), "isParent", false)) {
                        //菜单
                        FormMenu formMenu = new FormMenu();
                        formMenu.setSort(i);
                        this.update(formMenu, new EntityWrapper().eq("menu_id", id));
                    } else {
                        //关联表单状态
                        FormViewStateRel formViewStateRel = new FormViewStateRel();
                        formViewStateRel.setRelOrder(i);
                        formViewStateRelService.update(formViewStateRel, new EntityWrapper().eq("id", id));
                    }
                }
            }
        }
    }

    @Override
    public void changeParentId(String id, String parentId, String type) {
        // For a menu, parentId becomes the new parent menu. For a form state, it becomes the
        // link's formMenuId. Any other type changes nothing.
        if (StringUtils.equals(type, MenuNodeType.MENU.getValue())) {
            FormMenu formMenu = new FormMenu();
            formMenu.setParentId(parentId);
            this.update(formMenu, new EntityWrapper().eq("menu_id", id));
        } else if (StringUtils.equals(type, MenuNodeType.FORM_STATE.getValue())) {
            FormViewStateRel formViewStateRel = new FormViewStateRel();
            formViewStateRel.setFormMenuId(parentId);
            formViewStateRelService.update(formViewStateRel, new EntityWrapper().eq("id", id));
        }
    }

    private void checkDate(FormMenuDTO formMenuDTO) {
        // formViewId and menuName must be non-blank and parentId must be non-null, otherwise the
        // method throws "invalid parameters".
        if (StringUtils.isBlank(formMenuDTO.getFormViewId()) || StringUtils.isBlank(formMenuDTO.getMenuName())
                || formMenuDTO.getParentId() == null) {
            throw new ApiException("参数有误");
        }
    }
}
