/*
 * JPA entity for the gt_uac_msg_notify table. It records the outcome of one operation on a
 * message: an option string, an integer result code, an error text and a link to the message
 * concerned. The column mappings sit on the getters. Each setter returns this, so a record can be
 * filled in one chained expression.
 */
package cn.syvatec.gtc.message.model.entity;

import cn.syvatec.gtc.message.model.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;

/**
 * @description: 结果通告bean
 */
@Entity
@Table(name = "gt_uac_msg_notify")
public class ResultNotify extends BaseEntity {
    private String msgOption;
    private int code;
    private String errorMsg;
    private Message message;

    /**
     * The column holds at most 10 characters, so a longer option string does not fit this column.
     */
    @Column(name = "msg_option",length = 10)
    public String getMsgOption() {
        return msgOption;
    }

    public ResultNotify setMsgOption(String msgOption) {
        this.msgOption = msgOption;
        return this;
    }

    @Column(name = "code")
    public int getCode() {
        return code;
    }

    public ResultNotify setCode(int code) {
        this.code = code;
        return this;
    }

    @Column(name = "error_msg",length = 255)
    public String getErrorMsg() {
        return errorMsg;
    }

    public ResultNotify setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    /**
     * The message is stored by its message_id and loaded lazily, only when first read. Hibernate's
     * DETACH cascade means that detaching this record from the session also detaches its message.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "message_id")
    @Cascade(CascadeType.DETACH)
    public Message getMessage() {
        return message;
    }

    public ResultNotify setMessage(Message message) {
        this.message = message;
        return this;
    }
}
