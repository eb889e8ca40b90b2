/*
 * Icon service in which each method is one IconManager call, with IconBuilder converting between
 * Icon and IconDto; findByNameLike turns a keyword into a contains pattern.
 */
package cn.syvatec.gtc.bpmnio.define.service.impl;

import cn.syvatec.gtc.bpmnio.common.domain.IconDto;
import cn.syvatec.gtc.bpmnio.define.manager.IconManager;
import cn.syvatec.gtc.bpmnio.define.model.builder.IconBuilder;
import cn.syvatec.gtc.bpmnio.define.service.IconService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IconServiceImpl implements IconService {
    @Autowired
    IconManager iconManager;

    @Override
    public List<IconDto> findAll() {
        return IconBuilder.bulidList(iconManager.findAll());
    }

    @Override
    public IconDto add(IconDto iconDto) {
        return IconBuilder.build(iconManager.add(IconBuilder.reverse(iconDto)));
    }

    @Override
    public void delete(IconDto iconDto) {
        iconManager.delete(IconBuilder.reverse(iconDto));
    }

    @Override
    public void deleteById(String id) {
        iconManager.deleteById(id);
    }

    /**
     * For example "task" becomes "%task%" and matches "user-task" but not "gateway"; a null name
     * becomes "%%", which matches any non-null name.
     */
    @Override
    public List<IconDto> findByNameLike(String name) {
        // The manager matches the pattern as given, so the keyword is wrapped in % here.
        return IconBuilder.bulidList(iconManager.findByNameLike("%" + (null == name ? "" : name) + "%"));
    }
}
