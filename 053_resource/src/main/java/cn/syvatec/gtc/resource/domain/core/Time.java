package cn.syvatec.gtc.resource.domain.core;

import java.util.Date;

/**
 * @desp 时间戳
 */
public interface Time {

    /**
     * 创建时间
     *
     * @return
     */
    Date getCreateAt();

    /**
     * 更新时间
     *
     * @return
     */
    Date getUpdateAt();

}
