/*
 * Maps one row of the GEO_RISK_ASSESS table for MyBatis-Plus, with ID as the primary key and each
 * field bound to its column by annotation. Lombok generates getters, setters, equals, hashCode and
 * toString, and the setters return the object itself so calls can be chained.
 */
package cn.syvatec.gtc.landplan.monitor.entity.doubleAssess;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * (GeoRiskAssess)实体类
 *
 */
@Data
@Accessors(chain = true)
@TableName("GEO_RISK_ASSESS")
public class GeoRiskAssess implements Serializable {
    /**
     * Fixed serialization version; changing it breaks deserialization of instances stored earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
    @TableId(value = "ID")
    private String id;

    /**
     * TYPE
     */
    @TableField(value = "TYPE")
    private String type;

    /**
     * XZQDM
     */
    @TableField(value = "XZQDM")
    private String xzqdm;

    /**
     * NF
     */
    @TableField(value = "NF")
    private String nf;

    /**
     * REL_ID
     */
    @TableField(value = "REL_ID")
    private String relId;

    /**
     * AREA
     */
    @TableField(value = "AREA")
    private Double area;

    /**
     * PROPORTION
     */
    @TableField(value = "PROPORTION")
    private String proportion;

    /**
     * SORT
     */
    @TableField(value = "SORT")
    private Long sort;

    /**
     * XZQ_NAME
     */
    @TableField(value = "XZQ_NAME")
    private String xzqName;


}
