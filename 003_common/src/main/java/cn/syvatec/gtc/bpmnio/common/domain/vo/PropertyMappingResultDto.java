/*
 * Carries only a TreeVo list and a match-all flag, the same pair PropertyMappingDto holds; the
 * list starts null and the flag false.
 */
package cn.syvatec.gtc.bpmnio.common.domain.vo;

import java.util.List;

public class PropertyMappingResultDto {
    private List<TreeVo> treeVos;
    private boolean isMatchAll;

    public void setTreeVos(List<TreeVo> treeVos) {
        this.treeVos = treeVos;
    }

    public void setMatchAll(boolean matchAll) {
        isMatchAll = matchAll;
    }

    public List<TreeVo> getTreeVos() {
        return treeVos;
    }

    public boolean isMatchAll() {
        return isMatchAll;
    }
}
