/*
 * Stores the links between a business key and user roles through DefineRoleMapper, passing a bean
 * that holds only the business key as the select and delete criteria. getRoleLink copies each
 * matching row into a DTO. saveOrUpdate deletes every row for the key and then inserts one row per
 * role. The class-level transaction rolls back on any Exception, so a failed insert also undoes
 * the delete.
 */
package cn.syvatec.gtc.workflow.define.service.impl;

import cn.syvatec.gtc.workflow.define.dao.DefineRoleMapper;
import cn.syvatec.gtc.workflow.define.entity.DefineRoleRelBean;
import cn.syvatec.gtc.workflow.define.service.DefineRoleService;
import cn.syvatec.gtc.workflow.domain.define.DefineRoleRelDto;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class DefineRoleServiceImpl implements DefineRoleService {
    @Autowired
    private DefineRoleMapper defineRoleMapper;

    @Override
    public List<DefineRoleRelDto> getRoleLink(String businessKey) {
        // The list starts empty, so a key with no links returns an empty list and never null.
        List<DefineRoleRelDto> result = Lists.newArrayList();

        DefineRoleRelBean defineRoleRelBean = new DefineRoleRelBean();
        defineRoleRelBean.setBusinessKey(businessKey);
        List<DefineRoleRelBean> defineRoleRelBeanList = defineRoleMapper.select(defineRoleRelBean);
        if(CollectionUtils.isNotEmpty(defineRoleRelBeanList)){
            for(DefineRoleRelBean roleRelBean: defineRoleRelBeanList){
                DefineRoleRelDto defineRoleRelDto = new DefineRoleRelDto();
                // Spring BeanUtils copies the properties whose names and types match from bean to
                // DTO; DTO fields with no counterpart keep their defaults.
                BeanUtils.copyProperties(roleRelBean, defineRoleRelDto);
                result.add(defineRoleRelDto);
            }
        }

        return result;
    }

    @Override
    public void saveOrUpdate(String businessKey, List<String> roles) {
        // replace all role links of the business key
        DefineRoleRelBean defineRoleRelBean = new DefineRoleRelBean();
        defineRoleRelBean.setBusinessKey(businessKey);
        // The delete runs first, so roles missing from the new list are dropped; with null or
        // empty roles the key is left with no links at all.
        defineRoleMapper.delete(defineRoleRelBean);
        if(CollectionUtils.isNotEmpty(roles)){
            for(String role: roles){
                DefineRoleRelBean temp = new DefineRoleRelBean();
                temp.setBusinessKey(businessKey);
                // Each row gets a fresh random UUID as its id, so duplicate role names in the list
                // become separate rows.
                temp.setId(UUID.randomUUID().toString());
                temp.setUserRole(role);
                defineRoleMapper.insert(temp);
            }
        }
    }
}
