package cn.syvatec.gtc.bpmnio.define.model.core;

/**
 * 主键 ID UUID 模式
 */
public interface Id {
    /**
     * 主键 ID
     *
     * @return
     */
    String getId();
}
