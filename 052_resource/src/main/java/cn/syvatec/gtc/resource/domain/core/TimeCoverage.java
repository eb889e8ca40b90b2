package cn.syvatec.gtc.resource.domain.core;

import java.util.Date;

/**
 * 时间范围
 */
public interface TimeCoverage extends Time {
    /**
     * @return 开始
     */
    Date getStartAt();

    /**
     * @return 结束
     */
    Date getEndAt();
}
