/*
 * One row of the DOUBLE_EVALUATION table, mapped by MyBatis-Plus, with the id column as its key.
 * It holds an integer area value for one administrative area code, year and level type, and Lombok
 * generates its accessors.
 */
package cn.syvatec.gtc.landplan.common.entity.monitor;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("DOUBLE_EVALUATION")
public class DoubleEvaluation {

    /**
     * 主键
     */
    @TableId("id")
    private String id;

    /**
     * 面积值
     */
    private Integer areaValue;

    /**
     * 行政区代码
     */
    private String xzqdm;

    /**
     * 年份
     */
    private String nf;

    /**
     * 等级类型
     */
    private String levelType;

}
