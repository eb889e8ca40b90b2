/*
 * Maps the portal_intranet_receive_office table, one row per case received on the internal
 * network. The same class is read by JPA through @Entity and @Column and by MyBatis-Plus through
 * @TableId, while @Comment describes the table and each column. Changing a column name or length
 * means keeping the JPA and MyBatis-Plus annotations in step.
 */
package cn.syvatec.gtc.portal.client.entity;

import cn.syvatec.gtc.xzsp.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <p>
 * 内网接件
 * </p>
 *
 */
@Data
@Entity
@EqualsAndHashCode(callSuper = false)
@Table(name = "portal_intranet_receive_office")
@Comment("内网接件")
public class PortalIntranetReceiveOffice implements Serializable {

    /**
     * IdType.UUID makes MyBatis-Plus fill a 32-character UUID without dashes, which fits the
     * column length.
     */
    @Id
    @Comment("主键")
    @Column(name = "id", length = 32)
    @TableId(value = "id", type = IdType.UUID)
    private String id;

    /**
     * Both workflow keys are limited to 32 characters by their column definitions.
     */
    @Comment("外键，工作流定义 key")
    @Column(name = "process_def_key", length = 32)
    private String processDefKey;

    @Comment("外键，工作流实例 主键")
    @Column(name = "process_instance_id", length = 32)
    private String processInstanceId;

    /**
     * JPA applies length only to string columns, so length 0 on this date column and the other
     * date columns has no effect.
     */
    @Comment("外网上报时间")
    @Column(name = "report_time", length = 0)
    private Date reportTime;

    @Comment("内网接收时间")
    @Column(name = "receive_time", length = 0)
    private Date receiveTime;

    /**
     * A primitive int, so a row whose status was never set holds 0 rather than null.
     */
    @Comment("状态")
    @Column(name = "status", length = 10)
    private int status;

    /**
     * The descriptive text columns from here through the recipient each allow up to 400
     * characters.
     */
    @Comment("项目名称")
    @Column(name = "project_name", length = 400)
    private String projectName;

    @Comment("申请类型")
    @Column(name = "application_type", length = 400)
    private String applicationType;

    @Comment("联系人")
    @Column(name = "contact_person", length = 400)
    private String contactPerson;

    @Comment("联系电话")
    @Column(name = "contact_person_phone", length = 400)
    private String contactPersonPhone;

    @Comment("收件人")
    @Column(name = "recipient", length = 400)
    private String recipient;

    @Comment("收件时间")
    @Column(name = "recipient_time", length = 0)
    private Date recipientTime;
}
