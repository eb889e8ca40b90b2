/*
 * JPA and MyBatis-Plus entity for the Ind_Landing_Chart table. Lombok @Data generates its getters,
 * setters, equals, hashCode and toString, and Serializable lets whole rows be serialized.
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
 * 指标落地上图表
 * */
@Data
@Entity
@Table(name = "Ind_Landing_Chart")
@Comment("指标落地上图")
public class IndLandingChart implements Serializable {

    @Id
    @TableId(value = "ID")
    @Comment("主键")
    @Column(name = "ID", columnDefinition="VARCHAR2(36)")
    private String id;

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
     * NUMBER(18,6) keeps at most six decimal places of this Double when it is stored.
     */
    @Comment("批复时间")
    @Column(name = "SCALE", columnDefinition="NUMBER(18,6)")
    private Double scale;

    /**
     * Year is kept as text, not as a number.
     */
    @Comment("规划年份")
    @Column(name = "YEAR", columnDefinition="NVARCHAR2(300)")
    private String year;

}
