/*
 * Groups one input property, identified by element id, property id and name, with its output
 * mappings, a TreeVo list and a match-all flag. The setters store the references they are given,
 * so both lists are shared with the caller and stay null until set.
 */
package cn.syvatec.gtc.bpmnio.common.domain.vo;

import java.util.List;

public class PropertyMappingDto {

    private String inputElementsId;

    private String inputPropertyId;

    private String inputPropertyName;

    private List<TreeVo> treeVos;

    private List<OutputMappingDto> outputMappingDtos;

    /**
     * Primitive, so it reads false until setMatchAll is called; with the accessors named
     * isMatchAll and setMatchAll, JavaBeans tooling calls the property matchAll.
     */
    private boolean isMatchAll;

    public String getInputElementsId() {
        return inputElementsId;
    }

    public String getInputPropertyId() {
        return inputPropertyId;
    }

    public String getInputPropertyName() {
        return inputPropertyName;
    }

    public List<TreeVo> getTreeVos() {
        return treeVos;
    }

    public List<OutputMappingDto> getOutputMappingDtos() {
        return outputMappingDtos;
    }

    public boolean isMatchAll() {
        return isMatchAll;
    }

    public void setInputElementsId(String inputElementsId) {
        this.inputElementsId = inputElementsId;
    }

    public void setInputPropertyId(String inputPropertyId) {
        this.inputPropertyId = inputPropertyId;
    }

    public void setInputPropertyName(String inputPropertyName) {
        this.inputPropertyName = inputPropertyName;
    }

    public void setTreeVos(List<TreeVo> treeVos) {
        this.treeVos = treeVos;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getOutputMappingDtos.
     */
    public void setOutputMappingDtos(List<OutputMappingDto> outputMappingDtos) {
        this.outputMappingDtos = outputMappingDtos;
    }

    public void setMatchAll(boolean matchAll) {
        isMatchAll = matchAll;
    }
}
