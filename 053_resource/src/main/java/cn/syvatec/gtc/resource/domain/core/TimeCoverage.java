/*
 * Extends the Time contract with start and end dates for a span.
 */
package cn.syvatec.gtc.resource.domain.core;

import java.util.Date;

/**
 * @desp 时间戳覆盖
 */
public interface TimeCoverage extends Time {

    Date getStartAt();

    Date getEndAt();

}
