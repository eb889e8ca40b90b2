/*
 * Contract for links between views, states and menus. It lists links by view, by one menu, or by
 * several menus within a view, lists a view's states that hang under no menu, and creates or
 * deletes single links.
 */
package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormViewStateRel;
import cn.syvatec.gtc.formclient.common.dto.FormViewStateRelDTO;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

public interface FormViewStateRelService extends IService<FormViewStateRel> {

    /**
     * 根据ID获取视图状态配置
     * @param formViewId
     */
    List<FormViewStateRel> listByFormViewId(String formViewId);

    /**
     * 菜单下挂接的表单状态（带状态名称、描述）
     */
    List<FormViewStateRelDTO> getByFormMenuId(String formMenuId);

    /**
     * 视图中挂接在所给菜单下的表单状态
     */
    List<FormViewStateRelDTO> getByFormMenuIdList(List<String> formMenuIdList, String formViewId);

    /**
     * 视图中未挂接任何菜单的表单状态
     */
    List<FormViewStateRelDTO> getNullMenuIdByFormViewId(String formViewId);

    /**
     * Deletes one relation by its primary key.
     */
    void delById(String id);

    /**
     * 创建关系
     */
    FormViewStateRelDTO save(FormViewStateRelDTO formViewStateRelDTO);
}
