/*
 * Maps a row of table MAE_IDX_ITEM, keyed by id through @TableId, with Lombok-generated accessors,
 * equals, hashCode and toString.
 */
package cn.syvatec.gtc.landplan.common.entity.examine;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 指标项
 */
@Data
@TableName("MAE_IDX_ITEM")
public class MaeIdxItem implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    private String parentId;

    private String sysId;

    private String name;

    private String dm;

    private String unit;

    private String attribute;

    private String checkrule;

    private String scope;

    private String description;

    /**
     * A primitive long, so unlike the boxed sort it can never be null, and a new object holds 0.
     */
    private long count;

    private Long sort;

    private Date createat;

    private Date updateat;
}
