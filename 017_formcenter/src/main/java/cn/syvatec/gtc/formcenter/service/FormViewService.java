package cn.syvatec.gtc.formcenter.service;

import cn.syvatec.gtc.formcenter.entity.FormView;
import cn.syvatec.gtc.formclient.common.dto.BasePageDTO;
import cn.syvatec.gtc.formclient.common.dto.FormViewDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;

import com.baomidou.mybatisplus.service.IService;

import java.util.List;

/**
 * 视图服务
 */
public interface FormViewService extends IService<FormView> {

    /**
     * 分页查询
     * @param pageInfo
     * @param formViewDTO
     */
    BasePageDTO<FormView> listByPage(PageInfo pageInfo, FormViewDTO formViewDTO);

    /**
     * 新增视图
     * @param formView
     * @param formViewDTO
     */
    void saveView(FormView formView, FormViewDTO formViewDTO);


    /**
     * 修改视图
     * @param formView
     * @param formViewDTO
     */
    void editPatchView(FormView formView, FormViewDTO formViewDTO);

    /**
     * 删除视图
     * @param id
     */
    void deleteView(String id);

    /**
     * 查询列表
     * @param formViewDTO
     */
    List<FormView> queryList(FormViewDTO formViewDTO);

    /**
     * 查询列表非任务管理使用
     * @param formViewDTO
     */
    List<FormView> queryListForRest(FormViewDTO formViewDTO);

    /**
     * 查询表单的唯一key
     * @param formViewKey
     */
    boolean validOnlyKey(String formViewId, String formViewKey);

    /**
     * 复制视图
     * @param viewId
     * @param viewNew
     */
    void cloneByFormViewId(String viewId, FormViewDTO viewNew);
}
