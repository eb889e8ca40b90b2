/*
 * MyBatis-Plus entity mapped to OR_CK_WORD, one row per generated report of a project. @TableId
 * marks id as the key. Lombok @Data supplies accessors and an equals and hashCode over all fields.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
@TableName("OR_CK_WORD")
@Comment("审查报告")
public class OrCkWord implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    @Comment("主键")
    private String id;

    @Comment("项目id")
    private String projectId;

    @Comment("报告名称")
    private String wordName;

    @Comment("报告路径")
    private String path;

    @Comment("年份")
    private String nf;

    @Comment("行政区代码")
    private String xzqdm;

    @Comment("序号")
    private Integer sort;

    @Comment("生成时间")
    private Date createTime;
}
