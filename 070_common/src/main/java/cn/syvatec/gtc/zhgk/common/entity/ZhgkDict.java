/*
 * Lombok bean of one dictionary row. code, sort and enable are Integers, and createat and updateat
 * are Dates.
 */
package cn.syvatec.gtc.zhgk.common.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 综合管控字典（树形：parentId 指向上级，sort 为同级顺序）
 */
@Data
public class ZhgkDict implements Serializable {

    private String id;

    private String parentId;

    private Integer code;

    private String value;

    private Integer sort;

    private Integer enable;

    private Date createat;

    private Date updateat;
}
