/*
 * Spring service for icons that forwards listing, adding, deleting and name searches to IconDao.
 */
package cn.syvatec.gtc.bpmnio.define.manager.impl;

import cn.syvatec.gtc.bpmnio.define.dao.IconDao;
import cn.syvatec.gtc.bpmnio.define.manager.IconManager;
import cn.syvatec.gtc.bpmnio.define.model.entity.Icon;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class IconMangerImpl implements IconManager {
    @Autowired
    IconDao iconDao;

    @Override
    public List<Icon> findAll() {
        return iconDao.findAll();
    }

    @Override
    public Icon add(Icon icon) {
        return iconDao.saveNotNull(icon);
    }

    @Override
    public void delete(Icon icon) {
        iconDao.delete(icon);
    }

    @Override
    public void deleteById(String id) {
        iconDao.deleteById(id);
    }

    @Override
    public List<Icon> findByNameLike(String name) {
        // The name reaches a Spring Data Like query unchanged, so callers must add their own %
        // wildcards. For example, "star" matches only an exact name, while "%star%" matches any
        // name containing it.
        return iconDao.findAllByNameLike(name);
    }
}
