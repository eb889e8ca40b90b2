/*
 * Maps one row of table ZZ_SBXX, a declaration record, for both JPA and MyBatis-Plus. Lombok's
 * @Data generates the accessors, equals, hashCode and toString. The key is never generated: with
 * IdType.INPUT the caller must set it before insert.
 */
package cn.syvatec.gtc.control.common.entity.land;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * Equality and hash code cover every field, so changing a field alters the hash of an instance
 * already held in a hash set.
 */
@Entity
@Comment("申报信息")
@Table(name = "ZZ_SBXX")
@Data
public class ZzSbxx implements Serializable {

    /**
     * 主键
     */
    @Id
    @Comment("主键")
    @Column(name = "ZZ_SBXX_ID", length = 32)
    @TableId(value = "ZZ_SBXX_ID", type = IdType.INPUT)
    private String zzSbxxId;

    /**
     * Same 32-character width as the key, but without a relation mapping.
     */
    @Comment("PROID")
    @Column(name = "PROID", length = 32)
    private String proid;

    /**
     * Column lengths are schema metadata only; nothing in this class checks them.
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
     * 申报级别
     */
    @Comment("申报级别")
    @Column(name = "SBJB", length = 1)
    private String sbjb;

    /**
     * 申报日期
     */
    @Comment("申报日期")
    @Column(name = "SBRQ", columnDefinition = "DATE")
    private Date sbrq;

}
