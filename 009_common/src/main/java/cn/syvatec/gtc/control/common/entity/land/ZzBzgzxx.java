/*
 * Maps one row of the ZZ_BZGZXX table for both JPA and MyBatis-Plus, with Lombok generating
 * accessors, equals and hashCode from every field.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.alibaba.fastjson.annotation.JSONField;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

/**
 * 补正告知信息
 */
@Data
@Entity
@Table(name = "ZZ_BZGZXX")
@Comment(value = "补正告知信息")
public class ZzBzgzxx implements Serializable {

    /**
     * IdType.INPUT means MyBatis-Plus generates no key, so the caller must set this value, at most
     * 32 characters, before inserting.
     */
    @Id
    @Comment(value = "主键")
    @TableId(value = "ZZ_BZGZXX_ID", type = IdType.INPUT)
    @Column(name = "ZZ_BZGZXX_ID", length = 32)
    private String zzBzgzxxId;

    @Comment(value = "PROID")
    @Column(name = "PROID", length = 32)
    private String proid;

    @Comment(value = "要素代码")
    @Column(name = "YSDM", length = 10)
    private String ysdm;

    @Comment(value = "电子监管号")
    @Column(name = "DZJGH", length = 19)
    private String dzjgh;

    @Comment(value = "申报行政区名称")
    @Column(name = "SBXZQMC", length = 30)
    private String sbxzqmc;

    @Comment(value = "申报行政区代码")
    @Column(name = "SBXZQDM", length = 6)
    private String sbxzqdm;

    @Comment(value = "补正序号")
    @Column(name = "BZXH", length = 10)
    private Integer bzxh;

    /**
     * Both dates use a column declared as DATE instead of the provider's default temporal mapping.
     */
    @Comment(value = "补正告知日期")
    @Column(name = "BZGZRQ", columnDefinition = "DATE")
    private Date bzgzrq;

    @Comment(value = "响应截止日期")
    @Column(name = "XYJZRQ", columnDefinition = "DATE")
    private Date xyjzrq;

    @Comment(value = "补正类型")
    @Column(name = "BZLX", length = 10)
    private String bzlx;

    /**
     * Loaded together with the row although it is a large object, but fastjson leaves it out of
     * serialized JSON, so callers must read it through the getter.
     */
    @Lob
    @Basic(fetch = FetchType.EAGER)
    @Comment(value = "补正原因")
    @Column(name = "BZYY", length = 3000)
    @JSONField(serialize = false)
    private String bzyy;

    @Comment(value = "补正内容")
    @Column(name = "BZNR", length = 100)
    private String bznr;

    /**
     * Precision 18 with scale 6 allows twelve digits before the point and six after, for example
     * 123456789012.123456.
     */
    @Comment(value = "核减面积")
    @Column(name = "HJMJ", precision = 18, scale = 6)
    private BigDecimal hjmj;

}
