/*
 * Holds one added-signature entry on a workflow instance: the signer and their organisation, the
 * permission key used, the opinion text, when it was made, and whether it answers an earlier one.
 */
package cn.syvatec.gtc.portal.client.entity;

import cn.syvatec.gtc.xzsp.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.Setter;

/**
 * Maps to PORTAL_SIGN for both JPA and MyBatis-Plus. Lombok adds only getters and setters, so
 * equals and hashCode stay identity-based. signType is a primitive int, so it can never be null
 * and an unset entry reads as 0 (not a reply). signDate keeps the time of day. signUserNames is a
 * LOB, so its length is not capped like the other text columns.
 */
@Getter
@Setter
@Entity
@Table(name = "PORTAL_SIGN")
@TableName("PORTAL_SIGN")
public class Sign implements Serializable {
    /**
     * 主键
     */
    @Id
    @Column(name = "SIGN_ID", length = 32)
    @TableId(value = "SIGN_ID", type = IdType.UUID)
    private String signId;

    /**
     * 用户id
     */
    @Column(name = "USER_ID", length = 32)
    private String userId;

    /**
     * 用户名称
     */
    @Column(name = "USER_NAME", length = 32)
    private String userName;

    /**
     * 机构信息
     */
    @Column(name = "ORGAN_ID", length = 32)
    private String organId;

    /**
     * 所属机构名称
     */
    @Column(name = "ORGAN_NAME", length = 100)
    private String organName;

    /**
     * 加签权限key
     */
    @Column(name = "SIGN_KEY", length = 32)
    private String signKey;

    /**
     * 加签意见
     */
    @Column(name = "SIGN_OPINION", length = 500)
    private String signOpinion;

    /**
     * 加签时间
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "SIGN_DATE")
    private Date signDate;

    /**
     * 工作流实例id
     */
    @Column(name = "PROCESS_ID", length = 32)
    private String processId;

    /**
     * 加签人员名称
     */
    @Lob
    @Column(name = "SIGN_USER_NAMES")
    private String signUserNames;

    /**
     * 是否是加签回复，0，不是，1是
     */
    @Comment("是否是加签回复，0，不是，1是")
    @Column(name = "SIGN_TYPE", length = 10)
    private int signType;
}
