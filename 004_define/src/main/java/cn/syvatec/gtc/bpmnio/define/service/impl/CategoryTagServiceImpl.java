/*
 * Category tag service in which each method makes one CategoryTagManager call and converts with
 * CategoryTagBuilder: entities become CategoryTagDto on the way out, and DTOs become entities on
 * the way in.
 */
package cn.syvatec.gtc.bpmnio.define.service.impl;

import cn.syvatec.gtc.bpmnio.common.domain.CategoryTagDto;
import cn.syvatec.gtc.bpmnio.define.manager.CategoryTagManager;
import cn.syvatec.gtc.bpmnio.define.model.builder.CategoryTagBuilder;
import cn.syvatec.gtc.bpmnio.define.model.entity.CategoryTag;
import cn.syvatec.gtc.bpmnio.define.service.CategoryTagService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

@Service
public class CategoryTagServiceImpl implements CategoryTagService {
    @Autowired
    CategoryTagManager categoryTagManager;

    @Override
    public CategoryTagDto findById(String id) {
        CategoryTag categoryTag = categoryTagManager.findById(id);
        // A missing tag gives null rather than a DTO built from nothing.
        return null == categoryTag ? null : CategoryTagBuilder.build(categoryTag);
    }

    /**
     * The ids string goes to the manager as received; CatalogueTest sends two ids joined by a
     * comma and gets two tags.
     */
    @Override
    public List<CategoryTagDto> findByIds(String ids) {
        return CategoryTagBuilder.buildList(categoryTagManager.findByIds(ids));
    }

    @Override
    public List<CategoryTagDto> findAll() {
        return CategoryTagBuilder.buildList(categoryTagManager.findAll());
    }

    /**
     * Page.map converts the content and keeps page number, size and total, so a page of size 1
     * over two tags still reports 2 elements.
     */
    @Override
    public Page<CategoryTagDto> findAll(Pageable pageable) {
        return categoryTagManager.findAll(pageable).map(CategoryTagBuilder::build);
    }

    @Override
    public CategoryTagDto save(CategoryTagDto categoryTagDto) {
        // The DTO is built from the saved entity, so it carries the id the save assigned.
        return CategoryTagBuilder.build(categoryTagManager.save(CategoryTagBuilder.reverse(categoryTagDto)));
    }

    @Override
    public void delete(String id) {
        categoryTagManager.delete(id);
    }

    @Override
    public void delete(CategoryTagDto categoryTagDto) {
        categoryTagManager.delete(CategoryTagBuilder.reverse(categoryTagDto));
    }
}
