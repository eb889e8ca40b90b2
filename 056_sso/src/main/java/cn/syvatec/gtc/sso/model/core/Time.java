package cn.syvatec.gtc.sso.model.core;

import java.util.Date;

/**
 * 时间标识接口.
 *
 */
public interface Time {

    /**
     * 获得创建时间.
     *
     * @return 创建时间
     */
    Date getCreateAt();

    /**
     * 获得更新时间.
     *
     * @return 更新时间
     */
    Date getUpdateAt();

}
