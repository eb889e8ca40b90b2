/*
 * One statistic bucket: a key and its record count, which is 0 when absent.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 日志统计结果：统计字段的一个取值及其记录数
 */
@Data
public class LogStatisticResDto implements Serializable {
    private String key;
    private int count;
}
