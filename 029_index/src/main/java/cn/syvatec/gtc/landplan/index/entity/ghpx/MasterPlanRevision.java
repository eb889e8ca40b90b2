/*
 * JPA and MyBatis-Plus entity for the MASTER_PLAN_REVISION table, with the same Lombok-generated
 * accessors and serialization as IndLandingChart. Its fields match that entity except that it adds
 * the ZTGHXG_ID column and has no SCALE column.
 */
package cn.syvatec.gtc.landplan.index.entity.ghpx;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/*
 * 总体规划修改表
 * */
@Data
@Entity
@Table(name = "MASTER_PLAN_REVISION")
@Comment("总体规划修改")
public class MasterPlanRevision implements Serializable {

    @Id
    @TableId(value = "ID")
    @Comment("主键")
    @Column(name = "ID", columnDefinition="VARCHAR2(36)")
    private String id;

    /**
     * This column has the same VARCHAR2(36) width as the primary key. It is mapped as a plain
     * string column, with no JPA relationship annotation, so nothing here loads the row it names.
     */
    @Comment("总体规划修改id")
    @Column(name = "ZTGHXG_ID", columnDefinition="VARCHAR2(36)")
    private String ztghxgId;

    @Comment("设区市")
    @Column(name = "DIVIDED", columnDefinition="NVARCHAR2(300)")
    private String divided;

    @Comment("设区市名称")
    @Column(name = "DIVIDED_NAME", columnDefinition="NVARCHAR2(300)")
    private String dividedName;

    @Comment("行政区代码")
    @Column(name = "XZQDM", columnDefinition="NVARCHAR2(300)")
    private String xzqdm;

    @Comment("行政区名称")
    @Column(name = "XZQMC", columnDefinition="NVARCHAR2(300)")
    private String xzqmc;

    @Comment("批复文号")
    @Column(name = "REPLY_NO", columnDefinition="NVARCHAR2(300)")
    private String replyNo;

    @Comment("批复时间")
    @Column(name = "REPLY_TIME", columnDefinition="DATE")
    private Date replyTime;

    /**
     * Year is stored as text in NVARCHAR2(300), not as a number.
     */
    @Comment("规划年份")
    @Column(name = "YEAR", columnDefinition="NVARCHAR2(300)")
    private String year;

}
