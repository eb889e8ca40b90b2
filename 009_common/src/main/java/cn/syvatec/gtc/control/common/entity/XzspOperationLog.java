/*
 * Maps one stored record of a data exchange between a sending and a receiving system to the
 * XZSP_OPERATION_LOG table, for both JPA and MyBatis-Plus. Lombok generates the accessors,
 * constructors and a builder whose toBuilder copies an existing log.
 */
package cn.syvatec.gtc.control.common.entity;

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

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description: 保存操作日志实体
 */
@Entity
@Table(name = "XZSP_OPERATION_LOG")
@Comment("保存操作日志")
@Data
@Builder(toBuilder = true)
@AllArgsConstructor
@NoArgsConstructor
public class XzspOperationLog implements Serializable {
    /**
     * MyBatis-Plus ASSIGN_UUID fills a null key on insert with a 32-character UUID without dashes,
     * which matches the column length of 32.
     */
    @Id
    @Comment("主键")
    @Column(name = "LOG_ID", length = 32)
    @TableId(value = "LOG_ID", type = IdType.ASSIGN_UUID)
    private String logId;

    /**
     * The payload is a LOB loaded eagerly with the row, and serialize=false keeps fastjson from
     * writing it when the entity is turned into JSON.
     */
    @Basic(fetch = FetchType.EAGER)
    @Lob
    @Comment("接收数据")
    @Column(name = "RECEIVE_DATA")
    @JSONField(serialize = false)
    private String receiveData;

    /**
     * The column is forced to the database's DATE type, so the stored precision depends on that
     * type.
     */
    @Comment("接收时间")
    @Column(name = "RECEIVE_DATE", columnDefinition = "DATE")
    private Date receiveDate;

    @Comment("接收人名称")
    @Column(name = "RECEIVE_PERSON_NAME", length = 50)
    private String receivePersonName;

    @Comment("接收方系统名称")
    @Column(name = "RECEIVE_SYSTEM_NAME", length = 255)
    private String receiveSystemName;

    @Comment("行政区代码")
    @Column(name = "REGION", length = 255)
    private String region;

    /**
     * Handled the same way as receiveData: loaded eagerly and left out of fastjson output.
     */
    @Basic(fetch = FetchType.EAGER)
    @Lob
    @Comment("发送数据")
    @Column(name = "SEND_DATA")
    @JSONField(serialize = false)
    private String sendData;

    @Comment("发送时间")
    @Column(name = "SEND_DATE", columnDefinition = "DATE")
    private Date sendDate;

    @Comment("发送人姓名")
    @Column(name = "SEND_PERSON_NAME", length = 50)
    private String sendPersonName;

    @Comment("发送方系统名称")
    @Column(name = "SEND_SYSTEM_NAME", length = 255)
    private String sendSystemName;

    @Comment("业务类型")
    @Column(name = "YW_TYPE", length = 255)
    private String ywType;

}
