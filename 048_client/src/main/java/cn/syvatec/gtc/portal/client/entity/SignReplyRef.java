/*
 * Records one pairing between an added-signature entry and the entry that replies to it, one row
 * per pair.
 */
package cn.syvatec.gtc.portal.client.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * signId and replyId are plain 32-character strings with no JPA relationship mapping, so nothing
 * here checks that either id exists.
 */
@Getter
@Setter
@Entity
@Table(name = "PORTAL_SIGN_REPLY_REF")
@TableName("PORTAL_SIGN_REPLY_REF")
public class SignReplyRef implements Serializable {
    /**
     * 主键
     */
    @Id
    @Column(name = "ID", length = 32)
    @TableId(value = "ID", type = IdType.UUID)
    private String id;

    /**
     * 加签id
     */
    @Column(name = "SIGN_ID", length = 32)
    private String signId;

    /**
     * 回复加签id
     */
    @Column(name = "REPLY_ID", length = 32)
    private String replyId;
}
