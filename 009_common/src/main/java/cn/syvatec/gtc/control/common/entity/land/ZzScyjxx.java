/*
 * Maps one row of table ZZ_SCYJXX, a review-opinion record, for JPA and MyBatis-Plus. It shares
 * the PROID, YSDM, DZJGH and XMMC columns with ZzSbxx. Its opinion text is a large object that
 * fastjson leaves out when serializing.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Comment("审查意见信息")
@Table(name = "ZZ_SCYJXX")
@Data
public class ZzScyjxx implements Serializable {
    /**
     * 主键
     */
    @Id
    @Comment("主键")
    @Column(name = "ZZ_SCYJXX_ID", length = 32)
    @TableId(value = "ZZ_SCYJXX_ID", type = IdType.INPUT)
    private String zzScyjxxId;

    /**
     * Stored as a plain value with no relation mapping, as in ZzSbxx.
     */
    @Comment("PROID")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * Limited to 10 characters, matching the column in ZzSbxx.
     */
    @Comment("要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    /**
     * 电子监管号
     */
    @Comment("电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    /**
     * 项目名称
     */
    @Comment("项目名称")
    @Column(name = "XMMC", length = 300)
    private String xmmc;

    /**
     * 审查时间
     */
    @Comment("审查时间")
    @Column(name = "SCSJ", columnDefinition = "DATE")
    private Date scsj;


    /**
     * 审查意见
     */
    @Comment("审查意见")
    @Column(name = "SCYJ", length = 3000)
    @Lob
    @JSONField(serialize = false)
    @Basic(fetch = FetchType.EAGER)
    private String scyj;

}
