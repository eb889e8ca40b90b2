/*
 * Maps one row of T_WHITE_USER_INFO to a Java object for both JPA and MyBatis-Plus. The JPA
 * annotations describe the table and its columns, and the MyBatis-Plus annotations control how the
 * id is assigned and how updates are written. Lombok @Data generates the accessors, equals,
 * hashCode and toString. The @Lob fields are large-object columns with no length limit, and the
 * other string columns have explicit lengths.
 */
package cn.syvatec.gtc.control.common.entity.Twhite;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

/**
 * 接口白名单用户信息
 *
 */
@Entity
@Comment("白名单用户信息表")
@Table(name = "T_WHITE_USER_INFO")
@Data
public class TWhiteUserInfo implements Serializable {

    /**
     * When this field is null on insert, MyBatis-Plus fills it with a generated UUID string, which
     * fits the 50-character column.
     */
    @Id()
    @Comment("白名单用户信息主键")
    @Column(name = "WHITE_USER_ID", length = 50)
    @TableId(value = "WHITE_USER_ID", type = IdType.ASSIGN_UUID)
    private String whiteUserId; // 主键id

    @Comment("白名单注解")
    @Column(name = "WHITE_ID", length = 50)
    private String whiteId;

    @Comment("流程实例id")
    @Column(name = "PROID", length = 50)
    private String proid;  // 流程id

    @Lob
    @Comment("用户IdS")
    @Column(name = "USER_IDS")
    private String userIds; // 用户id

    @Lob
    @Comment("接口用户名")
    @Column(name = "USER_NAME")
    private String userName; // 用户名

    @Lob
    @Comment("接口用户别名")
    @Column(name = "USER_ALIAS")
    private String userAlias; // 用户别名

    @Comment("允许接口交互的业务类型")
    @Column(name = "ALLOW_BUSI_TYPE", length = 500)
    private String allowBusiType;  // 业务类型 多个

    @Comment("用户交互的密钥")
    @Column(name = "PUBLIC_KEY", length = 1000)
    private String publicKey;//  公钥

    @Comment("用户交互的密钥")
    @Column(name = "PRIVATE_KEY", length = 1000)
    private String privateKey;//  私钥

    @Comment("是否有效")
    @Column(name = "ENABLED", length = 1)
    private Integer enabled;  // "是否有效"

    @Comment("创建人")
    @Column(name = "CREATE_USER", length = 50)
    private String createUser;

    /**
     * Because the update strategy is IGNORED, a MyBatis-Plus update by entity writes this column
     * even when the field is null. Load or set the field before updating, or the stored value is
     * cleared.
     */
    @Comment("创建时间")
    @Column(name = "CREATE_DATE", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date createDate;

    /**
     * Uses the same IGNORED strategy as createDate, so a null value here is also written on every
     * entity update.
     */
    @Comment("修改日期")
    @Column(name = "MODIFY_DATE", columnDefinition = "DATE")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date modifyDate;
}
