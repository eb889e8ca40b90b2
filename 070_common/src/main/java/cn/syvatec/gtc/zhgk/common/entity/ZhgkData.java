/*
 * Plain Lombok bean keyed by id, with nd and xzqdm held as text.
 */
package cn.syvatec.gtc.zhgk.common.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * 国土图斑数据（按年度、行政区代码）
 */
@Data
public class ZhgkData implements Serializable {

    private String id;

    private String nd;

    private String xzqdm;
}
