/*
 * Spring service for process models, backed by ModelDao. Name searches wrap the term in %
 * wildcards for a LIKE query and sort newest first by createAt. Key lookup insists on exactly one
 * match. Category filtering goes through a ModelSpec, and single saves use saveNotNull while bulk
 * saves use saveAll.
 */
package cn.syvatec.gtc.bpmnio.define.manager.impl;

import cn.syvatec.gtc.bpmnio.define.dao.ModelDao;
import cn.syvatec.gtc.bpmnio.define.dao.spec.ModelSpec;
import cn.syvatec.gtc.bpmnio.define.manager.ModelManager;
import cn.syvatec.gtc.bpmnio.define.model.entity.Model;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * @Description 模型
 */
@Service
public class ModelManagerImpl implements ModelManager {
    @Autowired
    private ModelDao modelDao;


    @Override
    public List<Model> findAll() {
        return modelDao.findAll();
    }

    @Override
    public List<Model> findAll(String name) {
        // StringUtils.isEmpty treats null and "" alike, so both become "" and the pattern becomes
        // "%%", which matches every model whose name is not null.
        if (StringUtils.isEmpty(name)) {
            name = "";
        }
        // For example, name "order" becomes "%order%"; any % or _ typed by the caller still acts
        // as a wildcard.
        return modelDao.findByNameLikeOrderByCreateAtDesc("%" + name + "%");
    }

    @Override
    public Page<Model> findAll(String name, Pageable page) {
        if (StringUtils.isEmpty(name)) {
            name = "";
        }
        // Same pattern rule as the unpaged search, with the Pageable's page and size applied on
        // top of the createAt descending order.
        return modelDao.findByNameLikeOrderByCreateAtDesc("%" + name + "%", page);

    }

    @Override
    public Model findById(String id) {
        return modelDao.findById(id).orElse(null);
    }

    @Override
    public Model findByModelKey(String modelKey) {
        // Zero matches raise NullPointerException and several matches raise RuntimeException, so
        // only a single unique model is ever returned for a key.
        List<Model> modelList = modelDao.findByModelKey(modelKey);
        if (modelList.size() == 1) {
            return modelList.get(0);
        } else if (modelList.size() == 0) {
            throw new NullPointerException("根据modelkey 找不到模型！");
        } else if (modelList.size() > 1) {
            throw new RuntimeException("modelkey 是唯一值，model不可以重复！");
        }
        return null;
    }

    @Override
    public Model save(Model model) {
        return modelDao.saveNotNull(model);
    }

    @Override
    public List save(List<Model> models) {
        return modelDao.saveAll(models);
    }

    @Override
    public void delete(String id) {
        modelDao.deleteById(id);
    }

    @Override
    public void delete(Model model) {
        modelDao.delete(model);
    }

    @Override
    public void delete(List<Model> models) {
        modelDao.deleteAll(models);
    }

    @Override
    public List<Model> findAllByCategoryId(Collection<String> categoryIds) {
        // The category ids are wrapped in a ModelSpec, which the DAO runs as a JPA Specification
        // query.
        ModelSpec modelSpec = new ModelSpec(categoryIds);
        return modelDao.findAll(modelSpec);
    }
}
