package cn.syvatec.gtc.resource.domain.core;

import java.util.Date;

/**
 * 时间信息
 */
public interface Time {
    /**
     * @return 添加时间
     */
    Date getCreateAt();

    /**
     * @return 最后修改时间
     */
    Date getUpdateAt();
}
