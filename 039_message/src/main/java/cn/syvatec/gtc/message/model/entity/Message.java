/*
 * JPA entity for table gt_uac_msg, with one row per message receiver and the id and creation time
 * inherited from BaseEntity. Its fields hold the sending client, the message code, type and title,
 * the content, a read flag, the producer and consumer with their types, a comma-separated options
 * list with its action time, how and where results are notified, the SMS build mode and template,
 * and the receiver's username, alias, mobile and email. Mapping annotations are on the getters,
 * matching the property access that BaseEntity's getter-level id sets up. Each declared length
 * sets the column width when the schema is generated from these annotations.
 */
package cn.syvatec.gtc.message.model.entity;

import cn.syvatec.gtc.message.model.BaseEntity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * @description: 消息bean（每个接收人一条）
 */
@Entity
@Table(name = "gt_uac_msg")
public class Message extends BaseEntity {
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
    //是否已读标示 MsgReadFlag
    private int read;
    //消息生产者
    private String producer;
    //消息生产者类型
    private String producerType;
    //消息消费者
    private String consumer;
    //消息消费者类型
    private String consumerType;
    //消息操作，逗号分隔 OperationType
    private String options;
    //操作时间
    private Date optTime;
    //异步回调方式
    private String notifyType;
    //异步回调地址
    private String httpNotifyUrl;
    //异步回调的业务类型
    private String httpLoadType;
    //短信构建方式 SmsBuildType
    private int smsBuildType;
    //短信模板id
    private String templateId;
    //接收人用户名
    private String recUsername;
    //接收人名称
    private String recAlias;
    //接收人手机
    private String mobile;
    //接收人邮箱
    private String email;

    /**
     * client_id is capped at 100 characters, like msg_code, producer and the receiver name
     * columns.
     */
    @Column(name = "client_id", length = 100)
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Column(name = "msg_code", length = 100)
    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    @Column(name = "msg_type", length = 50)
    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    @Column(name = "msg_type_name", length = 100)
    public String getMsgTypeName() {
        return msgTypeName;
    }

    public void setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
    }

    @Column(name = "msg_title", length = 255)
    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    /**
     * msg_content allows 4000 characters, the widest column here, and holds the body text as
     * given.
     */
    @Column(name = "msg_content", length = 4000)
    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    /**
     * read is a primitive int, so a new message holds 0 until set; its values follow MsgReadFlag
     * according to the field comment.
     */
    @Column(name = "read")
    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    @Column(name = "producer", length = 100)
    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    @Column(name = "producer_type", length = 20)
    public String getProducerType() {
        return producerType;
    }

    public void setProducerType(String producerType) {
        this.producerType = producerType;
    }

    /**
     * consumer is 2000 characters wide, far wider than producer at 100, while both type columns
     * allow 20.
     */
    @Column(name = "consumer", length = 2000)
    public String getConsumer() {
        return consumer;
    }

    public void setConsumer(String consumer) {
        this.consumer = consumer;
    }

    @Column(name = "consumer_type", length = 20)
    public String getConsumerType() {
        return consumerType;
    }

    public void setConsumerType(String consumerType) {
        this.consumerType = consumerType;
    }

    /**
     * options keeps several operation names in a single comma-separated column, per the field
     * comment, so the 100-character limit covers the whole joined string.
     */
    @Column(name = "options", length = 100)
    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    /**
     * optTime maps as a full timestamp and stays null until set; unlike createAt, it can be
     * updated.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "opt_time")
    public Date getOptTime() {
        return optTime;
    }

    public void setOptTime(Date optTime) {
        this.optTime = optTime;
    }

    /**
     * notify_type, http_notify_url and http_load_type together describe the asynchronous callback,
     * and the URL column allows 255 characters.
     */
    @Column(name = "notify_type", length = 20)
    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    @Column(name = "http_notify_url", length = 255)
    public String getHttpNotifyUrl() {
        return httpNotifyUrl;
    }

    public void setHttpNotifyUrl(String httpNotifyUrl) {
        this.httpNotifyUrl = httpNotifyUrl;
    }

    @Column(name = "http_load_type", length = 50)
    public String getHttpLoadType() {
        return httpLoadType;
    }

    public void setHttpLoadType(String httpLoadType) {
        this.httpLoadType = httpLoadType;
    }

    /**
     * sms_build_type is a primitive int that defaults to 0; its values follow SmsBuildType
     * according to the field comment.
     */
    @Column(name = "sms_build_type")
    public int getSmsBuildType() {
        return smsBuildType;
    }

    public void setSmsBuildType(int smsBuildType) {
        this.smsBuildType = smsBuildType;
    }

    /**
     * template_id is 32 characters wide, the same as BaseEntity's uuid id column, which fits an
     * SmsTemplate id.
     */
    @Column(name = "template_id", length = 32)
    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Column(name = "rec_username", length = 100)
    public String getRecUsername() {
        return recUsername;
    }

    public void setRecUsername(String recUsername) {
        this.recUsername = recUsername;
    }

    @Column(name = "rec_alias", length = 100)
    public String getRecAlias() {
        return recAlias;
    }

    public void setRecAlias(String recAlias) {
        this.recAlias = recAlias;
    }

    /**
     * mobile is limited to 20 characters and email to 100.
     */
    @Column(name = "mobile", length = 20)
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Column(name = "email", length = 100)
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
