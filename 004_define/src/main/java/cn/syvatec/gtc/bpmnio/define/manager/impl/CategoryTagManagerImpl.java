/*
 * Spring service that handles category tags: lookups, paging, saving and deleting, each passed
 * straight to the injected CategoryTagDao repository. It adds no validation or caching; only
 * findByIds changes its input before the query.
 */
package cn.syvatec.gtc.bpmnio.define.manager.impl;

import cn.syvatec.gtc.bpmnio.define.dao.CategoryTagDao;
import cn.syvatec.gtc.bpmnio.define.manager.CategoryTagManager;
import cn.syvatec.gtc.bpmnio.define.model.entity.CategoryTag;

import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class CategoryTagManagerImpl implements CategoryTagManager {
    @Autowired
    CategoryTagDao categoryTagDao;

    @Override
    public CategoryTag findById(String id) {
        // A missing id yields null rather than an empty Optional, so callers must check for null.
        return categoryTagDao.findById(id).orElse(null);
    }

    @Override
    public List<CategoryTag> findByIds(String ids) {
        // Splits on commas without trimming and drops duplicates while keeping order, e.g. "a,b,a"
        // gives {a, b} but "a, b" gives {"a", " b"}; a null string gives an empty set.
        Set<String> idList = StringUtils.commaDelimitedListToSet(ids);
        return categoryTagDao.findAllById(idList);
    }

    @Override
    public List<CategoryTag> findAll() {
        return categoryTagDao.findAll();
    }

    @Override
    public Page<CategoryTag> findAll(Pageable page) {
        return categoryTagDao.findAll(page);
    }

    @Override
    public CategoryTag save(CategoryTag categoryTag) {
        return categoryTagDao.save(categoryTag);
    }

    @Override
    public void delete(CategoryTag categoryTag) {
        categoryTagDao.delete(categoryTag);
    }

    @Override
    public void delete(String id) {
        categoryTagDao.deleteById(id);
    }
}
