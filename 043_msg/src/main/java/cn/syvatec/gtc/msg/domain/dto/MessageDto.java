/*
 * Carries one message between the message service and its clients as a serializable bean with
 * plain getters and setters. It holds the identity, the type, the title and body, the read state,
 * the producer, the recipient and two timestamps.
 */
package cn.syvatec.gtc.msg.domain.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 消息
 */
public class MessageDto implements Serializable {
    //消息id
    private String id;
    //接入id
    private String clientId;
    //消息编码
    private String msgCode;
    //消息类型
    private String msgType;
    //消息类型名称
    private String msgTypeName;
    //消息标题
    private String msgTitle;
    //正文内容
    private String msgContent;
    //是否已读标示
    private int read;
    //消息生产者
    private String producer;
    //消息生产者类型
    private String producerType;
    //消息接收人
    private String recUsername;
    //消息接收人名称
    private String recUserAlias;
    //操作时间
    private Date optTime;
    //创建时间
    private Date createAt;

    /**
     * The message id and the client id are free strings, and nothing here generates or checks
     * them.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    /**
     * The type code and its display name are stored separately, so nothing keeps msgTypeName in
     * step with msgType.
     */
    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * Read state is a primitive int that defaults to 0, which MsgReadFlag defines as UNREAD. A new
     * message therefore counts as unread until it is set to 1, and any other number is stored as
     * given.
     */
    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    /**
     * Holds a ProducerType name such as personal or system as a raw string, without checking it
     * against the enum.
     */
    public String getProducerType() {
        return producerType;
    }

    public void setProducerType(String producerType) {
        this.producerType = producerType;
    }

    public String getRecUsername() {
        return recUsername;
    }

    public void setRecUsername(String recUsername) {
        this.recUsername = recUsername;
    }

    public String getRecUserAlias() {
        return recUserAlias;
    }

    public void setRecUserAlias(String recUserAlias) {
        this.recUserAlias = recUserAlias;
    }

    /**
     * The getter returns the stored Date object itself, so a caller that changes it also changes
     * this message. The same holds for createAt.
     */
    public Date getOptTime() {
        return optTime;
    }

    public void setOptTime(Date optTime) {
        this.optTime = optTime;
    }

    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }
}
