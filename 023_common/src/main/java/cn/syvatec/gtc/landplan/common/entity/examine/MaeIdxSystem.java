/*
 * Maps a row of table MAE_IDX_SYSTEM with id as primary key. All fields but the Long sort are
 * strings, and Lombok supplies accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.landplan.common.entity.examine;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

/**
 * 指标体系
 */
@Data
@TableName("MAE_IDX_SYSTEM")
public class MaeIdxSystem implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    private String parentId;

    private String systemName;

    private String attribute;

    private String description;

    private String resourced;

    private Long sort;
}
