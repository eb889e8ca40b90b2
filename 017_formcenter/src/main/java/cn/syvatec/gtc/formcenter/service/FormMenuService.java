package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormMenu;
import cn.syvatec.gtc.formclient.common.dto.FormMenuDTO;
import cn.syvatec.gtc.formclient.common.result.TreeModel;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;
import java.util.Map;

/**
 * @ClassName FormMenuService 表单菜单服务
 */
public interface FormMenuService extends IService<FormMenu> {

    /**
     * 新加或更新
     * */
    FormMenuDTO saveOrUpdate(FormMenuDTO formMenuDTO);

    /**
     * 删除功能
     * @param formMenuId
     * */
    void delById(String formMenuId);

    /**
     * 当前parentId下的数据
     * @param parentId
     * @return
     */
    List<FormMenuDTO> getByParentId(String parentId);

    /**
     * 表单元素树
     *
     * @param formViewId
     * @return elementTree
     */
    List<TreeModel> selectTree(String formViewId);

    /**
     * 表单元素和状态树
     *
     * @param formViewId
     * @return elementTree
     */
    List<TreeModel> selectTreeWithState(String formViewId);

    /**
     * 根据ID和类型删除
     * @param formMenuId
     * @param menuType
     */
    void delByIdAndType(String formMenuId,String menuType);

    /**
     * 初始化节点
     * @param formMenuDTO
     * @return
     */
    TreeModel initNode(FormMenuDTO formMenuDTO);

    /**
     * 修改菜单名称
     * @param formMenuId
     * @param menuName
     */
    void changeName(String formMenuId, String menuName);

    /**
     * 删除
     * @param formViewId
     */
    void delByFormViewId(String formViewId);

    /**
     * 根据表单视图ID查询数据
     *
     * @param formViewId
     * @return
     */
    List<FormMenu> listByFormViewId(String formViewId);

    /**
     * 批量设置顺序
     * @param menuOrders
     */
    void batchSetOrders(List<Map> menuOrders);

    /**
     * 移动
     * @param id
     * @param parentId
     * @param type
     */
    void changeParentId(String id, String parentId, String type);
}
