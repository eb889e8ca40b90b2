/*
 * Turns role DTOs into role view objects that keep only the id, alias and name, either one at a
 * time or for a whole collection.
 */
package cn.syvatec.gtc.portal.client.build;

import cn.syvatec.gtc.portal.client.vo.workflow.RoleVo;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class RoleVoBuilder {
    public static RoleVo build(RoleDto roleDto){
        // A null DTO gives null instead of throwing, so a collection holding nulls produces a list
        // with null entries at the same positions.
        if(null!=roleDto){
            RoleVo roleVo=new RoleVo();
            roleVo.setId(roleDto.getId());
            roleVo.setAlias(roleDto.getAlias());
            roleVo.setName(roleDto.getName());
            return roleVo;
        }else{
            return null;
        }
    }

    public static List<RoleVo> buildList(Collection<RoleDto> roleDtoList){
        // Null or empty input returns the immutable empty list; otherwise a new ArrayList in
        // iteration order, e.g. three DTOs give three VOs.
        if(!CollectionUtils.isEmpty(roleDtoList)){
            List<RoleVo> roleVoList=new ArrayList<>();
            roleDtoList.stream().forEach(val->{
                roleVoList.add(build(val));
            });
            return roleVoList;
        }else{
            return Collections.emptyList();
        }
    }
}
