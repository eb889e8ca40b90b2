/*
 * JPA entity for table MAE_ACC_TASK, one row per assessment task, holding the task name, region
 * code, assessment year, issue and report timestamps and an upload-status text. Lombok generates
 * accessors and a toString, equals and hashCode that use every field. The ID column is marked for
 * both JPA and MyBatis-Plus.
 */
package cn.syvatec.gtc.landplan.index.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Entity
@Table(name = "MAE_ACC_TASK")
@Comment("评估任务表")
@Data
@ToString
@EqualsAndHashCode
public class MaeAccTask implements Serializable {
    /**
     * 主键
     */
    @Id
    @TableId("ID")
    @Comment("主键")
    @Column(name = "ID", columnDefinition = "NVARCHAR2(36)")
    private String id;

    /**
     * 任务名称
     */
    @Comment("任务名称")
    @Column(name = "RWMC", columnDefinition = "NVARCHAR2(500)")
    private String rwmc;

    /**
     * 行政区代码
     */
    @Comment("行政区代码")
    @Column(name = "XZQDM", columnDefinition = "NVARCHAR2(20)")
    private String xzqdm;
    /**
     * 评估年份
     */
    @Comment("评估年份")
    @Column(name = "PGNF", columnDefinition = "NVARCHAR2(10)")
    private String pgnf;
    /**
     * 下发日期
     */
    @Comment("下发日期")
    @Column(name = "XFRQ", columnDefinition = "TIMESTAMP(6)")
    private Date xfrq;

    /**
     * 上报日期
     */
    @Comment("上报日期")
    @Column(name = "SBRQ", columnDefinition = "TIMESTAMP(6)")
    private Date sbrq;
    /**
     *  上传情况
     */
    @Comment("上传情况")
    @Column(name = "SCQK", columnDefinition = "NVARCHAR2(64)")
    private String scqk;


}
