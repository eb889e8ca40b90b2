/*
 * Maps rows of table GEO_FL_COVER for MyBatis-Plus, with Lombok generating accessors, equals,
 * hashCode and toString, and each field carries its label in the project's Comment annotation.
 */
package cn.syvatec.gtc.landplan.common.entity.examine;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@TableName("GEO_FL_COVER")
@Data
public class GeoFlCover {
    @TableId
    private String id;
    @Comment("行政区代码")
    private String regioncode;
    @Comment("类型代码")
    private String typecode;
    /**
     * Area is held as text, so sums need parsing first, unlike the BigDecimal area in
     * GeoSpPartition.
     */
    @Comment("面积")
    private String area;
    @Comment("范围")
    private String scope;
    @Comment("规划状态")
    private String planstate;
    @Comment("设施名称")
    private String name;
    @Comment("年份")
    private String nf;
}
