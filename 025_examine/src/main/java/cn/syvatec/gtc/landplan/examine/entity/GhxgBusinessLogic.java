/*
 * Maps one row of the GHXG_BUSINESS_LOGIC table to a MyBatis-Plus entity, binding each field to
 * its column through @TableId or @TableField, so renaming a field keeps the mapping while editing
 * a column string breaks it. Lombok @Data generates accessors, equals, hashCode and toString, and
 * @Accessors(chain = true) makes every setter return this so a record can be filled in one chained
 * expression.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * 逻辑一致性审查-业务逻辑检查信息
 */
@Data
@Accessors(chain = true)
@TableName("GHXG_BUSINESS_LOGIC")
public class GhxgBusinessLogic implements Serializable {
    /**
     * Kept at 1L so that instances serialized earlier can still be read back; changing it makes
     * those fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Marks ID as the primary key that MyBatis-Plus uses for its by-id select, update and delete
     * calls.
     */
    @TableId("ID")
    private String id;

    @TableField("NAME")
    private String name;

    @TableField("AREA")
    private String area;

    /**
     * Because the field is a String rather than a boolean, Lombok names its accessors getIsPass
     * and setIsPass.
     */
    @TableField("IS_PASS")
    private String isPass;

    @TableField("INSTRUCTION")
    private String instruction;

    @TableField("PLOT_NUMBER")
    private String plotNumber;

    @TableField("OBJECT_ID")
    private String objectId;

    /**
     * This and the other area columns are held as text, so any arithmetic must first parse them
     * and handle null or non-numeric values.
     */
    @TableField("ADD_AREA")
    private String addArea;

    @TableField("REDUCE_AREA")
    private String reduceArea;

    @TableField("ADJUST_BEFORE_AREA")
    private String adjustBeforeArea;

    @TableField("ADJUST_AFTER_AREA")
    private String adjustAfterArea;

    @TableField("ITEM_ID")
    private String itemId;

    @TableField("CR_ID")
    private String crId;

    @TableField("TYPE")
    private String type;

    /**
     * 修改前:地块控制类型
     */
    @TableField("BEFORE_MOTIFY_CONTROL_TYPE")
    private String beforeMotifyControlType;

    /**
     * 修改后:地块控制类型
     */
    @TableField("AFTER_MOTIFY_CONTROL_TYPE")
    private String afterMotifyControlType;

    /**
     * 修改前:地块业务状态
     */
    @TableField("BEFORE_MOTIFY_STATE")
    private String beforeMotifyState;
    /**
     * 修改后:地块业务状态
     */
    @TableField("AFTER_MOTIFY_STATE")
    private String afterMotifyState;

    /**
     * 覆盖修改前:地块控制类型
     */
    @TableField("COV_BEFORE_MOTIFY_CONTROL_TYPE")
    private String covBeforeMotifyControlType;

    /**
     * 覆盖修改后:地块控制类型
     */
    @TableField("COV_AFTER_MOTIFY_CONTROL_TYPE")
    private String covAfterMotifyControlType;

    /**
     * 修改前:地块业务分区类型
     */
    @TableField("BEFORE_MOTIFY_ZONE_TYPE")
    private String beforeMotifyZoneType;

    /**
     * 修改后:地块业务分区类型
     */
    @TableField("AFTER_MOTIFY_ZONE_TYPE")
    private String afterMotifyZoneType;

    /**
     * 覆盖修改前:地块业务分区类型
     */
    @TableField("COV_BEFORE_MOTIFY_ZONEL_TYPE")
    private String covBeforeMotifyZonelType;

    /**
     * 覆盖修改后:地块业务分区类型
     */
    @TableField("COV_AFTER_MOTIFY_ZONE_TYPE")
    private String covAfterMotifyZoneType;

    /**
     * 修改前是否存在图斑对象
     */
    @TableField("BEFORE_MOTIFY_EXIST")
    private Integer beforeMotifyExist;

    /**
     * 修改后是否存在图斑对象
     */
    @TableField("AFTER_MOTIFY_EXIST")
    private Integer afterMotifyExist;

    /**
     * 修改位置是否变化
     */
    @TableField("MOTIFY_LOCATION_CHANGE")
    private Integer motifyLocationChange;

    /**
     * 修改前后建设用地范围是否变化
     */
    @TableField("MOTIFY_CONSTRUCT_LAND_CHANGE")
    private Integer motifyConstructLandChange;

    /**
     * 审查意见
     */
    @TableField("EXAMINE_RESULT")
    private String examineResult;
}
