/*
 * Spring service for element groups that delegates CRUD calls to GroupDao. Listing is ordered by
 * the sort field. Filtering by category is expressed as a GroupSpec specification that is passed
 * to the DAO's findAll.
 */
package cn.syvatec.gtc.bpmnio.define.manager.impl;

import cn.syvatec.gtc.bpmnio.define.dao.GroupDao;
import cn.syvatec.gtc.bpmnio.define.dao.spec.GroupSpec;
import cn.syvatec.gtc.bpmnio.define.manager.GroupManager;
import cn.syvatec.gtc.bpmnio.define.model.entity.Group;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GroupManagerImpl implements GroupManager {
    @Autowired
    private GroupDao groupDao;

    @Override
    public List findAllBy() {
        // Returns a raw List, filled by the derived query that orders groups by the sort field.
        return groupDao.findAllByOrderBySort();
    }

    @Override
    public Group findById(String id) {
        return groupDao.findById(id).orElse(null);
    }

    @Override
    public List<Group> findByCategoryIds(List<String> categoryIds) {
        // The category ids are wrapped in a GroupSpec, which the DAO runs as a JPA Specification
        // query.
        GroupSpec groupSpec = new GroupSpec(categoryIds);
        return groupDao.findAll(groupSpec);
    }

    @Override
    public Group save(Group group) {
        return groupDao.save(group);
    }

    @Override
    public List<Group> save(List<Group> groups) {
        return groupDao.saveAll(groups);
    }

    @Override
    public void delete(Group group) {
        groupDao.delete(group);
    }

    @Override
    public void delete(String groupId) {
        groupDao.deleteById(groupId);
    }

    @Override
    public void delete(List<Group> groups) {
        groupDao.deleteAll(groups);
    }
}
