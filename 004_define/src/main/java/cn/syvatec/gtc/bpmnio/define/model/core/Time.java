package cn.syvatec.gtc.bpmnio.define.model.core;

import java.util.Date;

/**
 * 创建时间和修改时间接口类
 */
public interface Time {
    /**
     * 创建时间
     *
     * @return
     */
    Date getCreateAt();

    /**
     * 最近修改时间
     *
     * @return
     */
    Date getUpdateAt();
}
