package cn.syvatec.gtc.message.model.core;

import java.util.Date;

/**
 * @description: 时间获取接口
 */
public interface Time {

    /**
     * 时间获取
     * @return
     */
    Date getCreateAt();
}
