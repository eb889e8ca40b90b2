/*
 * Converts RoleDto objects into RoleVo view objects, one at a time or as a list, and buildList
 * passes each element to build.
 */
package cn.syvatec.gtc.workflow.ui.builder.uac;

import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.workflow.ui.vo.uac.RoleVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class RoleVoBuilder {
    /**
     * Copies id, alias and name, and returns null for a null dto.
     */
    public static RoleVo build(RoleDto dto) {
        if (null != dto) {
            RoleVo roleVo = new RoleVo();
            roleVo.setId(dto.getId());
            roleVo.setAlias(dto.getAlias());
            roleVo.setName(dto.getName());
            return roleVo;
        }
        return null;
    }

    public static List<RoleVo> buildList(Collection<RoleDto> dtos) {
        // A null or empty collection yields an immutable empty list. Otherwise the result is a new
        // mutable list in iteration order, and a null element becomes a null entry.
        if (!CollectionUtils.isEmpty(dtos)) {
            List<RoleVo> roleVos = new ArrayList<>();
            dtos.stream().forEach(dto -> {
                roleVos.add(build(dto));
            });
            return roleVos;
        }
        return Collections.emptyList();
    }
}
