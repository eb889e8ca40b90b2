/*
 * One row of the CONFLICT_ANALYSIS table, mapped by MyBatis-Plus. It holds an area figure and its
 * unit for one administrative area code, year and analysis type, and Lombok generates its
 * accessors.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("CONFLICT_ANALYSIS")
public class ConflictAnalysis {

    @TableId
    private String id;

    @Comment(value = "单位")
    private String unit;

    @Comment(value = "面积")
    private Integer areaValue;

    @Comment(value = "年份")
    private String nf;

    @Comment(value = "行政区代码")
    private String xzqdm;

    @Comment(value = "分析类别")
    private String analysisType;

}
