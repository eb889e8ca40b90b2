/*
 * Adds child menus to a module and orders siblings by their inherited sequence number.
 */
package cn.syvatec.gtc.portal.build.vo;

import cn.syvatec.gtc.sso.domain.dto.ModuleDto;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 菜单树节点，同级按序号升序（无序号为 0）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ModuleVO extends ModuleDto implements Comparable<ModuleVO> {
    private List<ModuleVO> children;

    @Override
    public int compareTo(ModuleVO o) {
        // A null sequence number counts as 0, so numbers 2, null and 1 sort as null, 1, 2.
        return Integer.compare(getSequenceNumber() == null ? 0 : getSequenceNumber(), o.getSequenceNumber() == null ? 0 : o.getSequenceNumber());
    }
}
