/*
 * Maps one row of T_WHITE_LIST, a whitelist entry that links an allowed IP and allowed URL to a
 * process instance and an administrative region, with enabled and approval flags. JPA annotations
 * define the table, MyBatis-Plus annotations drive id generation, insert fill and update
 * behaviour, and Lombok @Data generates the accessors.
 */
package cn.syvatec.gtc.control.common.entity.Twhite;

import cn.syvatec.gtc.control.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 白名单实体类
 */
@Data
@Entity
@Comment("白名单表")
@Table(name = "T_WHITE_LIST")
public class TWhiteList implements Serializable {

    /**
     * MyBatis-Plus generates this as a UUID string on insert when it is left null.
     */
    @Id
    @Column(name = "WHITE_ID", length = 50)
    @Comment("白名单主键")
    @TableId(value = "WHITE_ID", type = IdType.ASSIGN_UUID)
    private String whiteId;

    @Column(name = "PROID", length = 50)
    @Comment("流程实例id")
    private String proid;

    @Column(name = "DESCRIPTION", length = 200)
    @Comment("描述")
    private String description;

    @Column(name = "CALLBACK_IP", length = 200)
    @Comment("回调IP")
    private String callbackIp;

    @Column(name = "ALLOW_IP", length = 50)
    @Comment("允许访问的IP")
    private String allowIp;

    @Column(name = "ALLOW_URL", length = 1000)
    @Comment("允许访问的接口地址")
    private String allowUrl;

    @Column(name = "XZQDM", length = 9)
    @Comment("行政区代码")
    private String xzqdm;

    @Column(name = "XZQMC", length = 20)
    @Comment("行政区名称")
    private String xzqmc;

    @Column(name = "ENABLED", length = 1)
    @Comment("是否有效")
    private Integer enabled;

    @Column(name = "SFTY", length = 10)
    @Comment("是否同意")
    private String sfty;

    /**
     * Marked for insert-time fill, so MyBatis-Plus asks the registered meta-object handler for a
     * value on insert only.
     */
    @Column(name = "CREATE_USER", length = 50)
    @Comment("创建人")
    @TableField(fill = FieldFill.INSERT)
    private String createUser;

    /**
     * Because the update strategy is IGNORED, every update writes this column even when it is
     * null, so an update that does not set it stores null.
     */
    @Column(name = "CREATE_DATE", columnDefinition = "DATE")
    @Comment("创建时间")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date createDate;

    /**
     * Follows the same IGNORED rule as the creation date, so callers must set it on each update or
     * it is cleared.
     */
    @Column(name = "MODIFY_DATE", columnDefinition = "DATE")
    @Comment("修改日期")
    @TableField(updateStrategy = FieldStrategy.IGNORED)
    private Date modifyDate;

}
