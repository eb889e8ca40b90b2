package cn.syvatec.gtc.bpmnio.define.manager;

import cn.syvatec.gtc.bpmnio.define.model.entity.Model;

import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * @Description 模型
 */
public interface ModelManager {
    /**
     * 查询所有的模型
     *
     * @return modelList
     */
    List<Model> findAll();

    /**
     * 模糊查询模型
     *
     * @param name name
     * @return modelList
     */
    List<Model> findAll(String name);

    /**
     * 分页查询模型
     *
     * @param name name
     * @param page page
     * @return modelList
     */
    Page<Model> findAll(String name, Pageable page);

    /**
     * 根据模型ID查询模型
     *
     * @param id id
     * @return model
     */
    Model findById(String id);

    /**
     * 根据模型键查询模型
     *
     * @param modelKey modelKey
     * @return model
     */
    Model findByModelKey(String modelKey);

    /**
     * 保存模型
     *
     * @param model model
     * @return model
     */
    Model save(Model model);

    /**
     * 保存多个模型
     *
     * @param models models
     * @return model
     */
    List save(List<Model> models);

    /**
     * 删除模型
     *
     * @param id id
     */
    void delete(String id);

    /**
     * 删除模型
     *
     * @param model model
     */
    void delete(Model model);

    /**
     * 删除多个模型
     *
     * @param models models
     */
    void delete(List<Model> models);

    /**
     * 根据分类标识的ID查询模型
     *
     * @param categoryTagIds categoryTagIds
     * @return modelList
     */
    List<Model> findAllByCategoryId(Collection<String> categoryTagIds);


}
