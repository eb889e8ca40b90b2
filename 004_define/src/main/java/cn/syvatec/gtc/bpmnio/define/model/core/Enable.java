package cn.syvatec.gtc.bpmnio.define.model.core;

/**
 * 是否启用标记
 */
public interface Enable {
    /**
     * 是否启用标记
     *
     * @return int
     */
    int getEnabled();
}
