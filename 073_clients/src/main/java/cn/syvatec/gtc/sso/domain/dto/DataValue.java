/*
 * A key and value pair, both strings.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 键值对（日志的 binaryAnnotations 及统计结果）
 */
@Data
public class DataValue implements Serializable {
    private String key;
    private String value;
}
