/*
 * Holds the figures and outcome of one examined item as a plain serializable data carrier, with no
 * logic or validation of its own. Lombok's @Data generates the getters, setters, equals, hashCode
 * and toString. @Accessors(chain = true) makes each setter return this, so calls can be chained,
 * as in new GhxgBusinessLogicDTO().setId(x).setName(y). Area values are kept as String, so any
 * numeric parsing or arithmetic happens in the code that uses them. The existence and change flags
 * are nullable Integer values, so an unset flag stays null rather than 0.
 */
package cn.syvatec.gtc.landplan.examine.common.domain.dto;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * @Description 用途逻辑的dto对象
 */
@Accessors(chain = true)
@Data
public class GhxgBusinessLogicDTO implements Serializable {

    /**
     * Java serialization compares this value when reading an object back. Changing it makes
     * previously serialized instances fail to deserialize. Adding a field while keeping 1L leaves
     * the new field null when reading older data.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键
     */
    private String id;
    /**
     * 维度名称
     */
    private String name;
    /**
     * 维度面积
     */
    private String area;
    /**
     * 是否通过
     */
    private String isPass;
    /**
     * 说明
     */
    private String instruction;
    /**
     * 地块编号
     */
    private String plotNumber;
    /**
     * 栅格id
     */
    private String objectId;
    /**
     * 新增面积
     */
    private String addArea;
    /**
     * 减少面积
     */
    private String reduceArea;
    /**
     * 调整前面积
     */
    private String adjustBeforeArea;
    /**
     * 调整后面积
     */
    private String adjustAfterArea;
    /**
     * 项目id
     */
    private String itemId;
    /**
     * 修改单id
     */
    private String crId;
    /**
     * 项目名称
     */
    private String itemName;
    /**
     * 类型（功能区还是用地）
     */
    private String type;
    /**
     * 调整前规变调整属性
     */
    private String beforeMotifyControlType;
    /**
     * 调整后规变调整属性
     */
    private String afterMotifyControlType;
    /**
     * 修改前数据
     */
    private String beforeMotifyState;
    /**
     * 修改后数据
     */
    private String afterMotifyState;
    /**
     * 覆盖调整前规变调整属性
     */
    private String covBeforeMotifyControlType;
    /**
     * 覆盖调整后规变调整属性
     */
    private String covAfterMotifyControlType;
    /**
     *调整前规变功能区类型
     */
    private String beforeMotifyZoneType;
    /**
     * 调整后规变功能区类型
     */
    private String afterMotifyZoneType;
    /**
     * 覆盖调整前规变功能区类型
     */
    private String covBeforeMotifyZonelType;
    /**
     * 覆盖调整后规变功能区类型
     */
    private String covAfterMotifyZoneType;
    /**
     * 调整前规变用地是否存在
     */
    private Integer beforeMotifyExist;
    /**
     * 调整后规变用地是否存在
     */
    private Integer afterMotifyExist;
    /**
     * 规变用地是否位置变更
     */
    private Integer motifyLocationChange;
    /**
     * 规变用地是否建设用地变更
     */
    private Integer motifyConstructLandChange;
    /**
     * 审查结果
     */
    private String examineResult;
}
