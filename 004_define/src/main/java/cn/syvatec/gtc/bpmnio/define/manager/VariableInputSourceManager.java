package cn.syvatec.gtc.bpmnio.define.manager;

import cn.syvatec.gtc.bpmnio.define.model.entity.VariableInputSource;

import java.util.List;

/**
 * 变量输入入口类型
 *
 */
public interface VariableInputSourceManager {
    /**
     * 通过变量输入入口ID查询变量输入入口
     *
     * @param id id
     * @return VariableInputSource
     */
    public VariableInputSource findById(String id);

    /**
     * 查询所有的变量输入入口
     *
     * @return variableInputSourceList
     */
    public List<VariableInputSource> findAll();

    /**
     * 保存变量输入入口
     *
     * @param variableInputSource variableInputSource
     * @return variableInputSource
     */
    public VariableInputSource save(VariableInputSource variableInputSource);

    /**
     * 根据ID删除某一个变量输入入口
     *
     * @param id id
     */
    public void deleteById(String id);
}
