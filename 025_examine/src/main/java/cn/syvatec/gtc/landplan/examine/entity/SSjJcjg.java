/*
 * MyBatis-Plus entity for S_SJ_JCJG, holding one detection result text per project number and
 * detection type, keyed by a string id.
 */
package cn.syvatec.gtc.landplan.examine.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import lombok.Data;

@Data
@TableName("S_SJ_JCJG")
@Comment("数据检测结果")
public class SSjJcjg implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    @Comment("主键")
    private String id;

    @Comment("项目编号")
    private String xmbh;

    @Comment("检测类型")
    private String jclx;

    @Comment("检测结果")
    private String jcjg;
}
