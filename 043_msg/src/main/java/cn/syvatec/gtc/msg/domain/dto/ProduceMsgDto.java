/*
 * Carries a message to be produced; MessageClient.saveProduceMsg posts it as the request body and
 * gets the same type back. Besides the client, code, type, title and content fields, it names
 * producer and consumer with their types, an asynchronous callback setup (notifyType,
 * httpNotifyUrl, httpLoadType), and SMS settings (smsBuildType, templateId). Every setter stores
 * its argument and returns this, so a message is built by chaining, e.g. new
 * ProduceMsgDto().setClientId(c).setMsgCode(m).setMsgTitle(t). No setter validates its value, so
 * completeness is up to the caller.
 */
package cn.syvatec.gtc.msg.domain.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 生产消息的数据对象
 */
public class ProduceMsgDto implements Serializable {
    //接入id
    private String clientId;
    //消息编码
    private String msgCode;
    //消息类型
    private String msgType;
    //消息类型名称
    private String msgTypeName;
    //消息内容  或者 标题显示
    private String msgTitle;
    //正文内容
    private String msgContent;
    //是否已读标示
    private int read;
    //消息生产者
    private String producer;
    //消息生产者类型
    private String producerType;
    //消息消费者类型
    private String consumerType;
    //消息消费者
    private String consumer;
    //消息扩展字段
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

    /**
     * Unlike the query methods in MessageClient, which take clientId as an optional request
     * parameter, here it travels inside the JSON body.
     */
    public String getClientId() {
        return clientId;
    }

    public ProduceMsgDto setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public ProduceMsgDto setMsgCode(String msgCode) {
        this.msgCode = msgCode;
        return this;
    }

    public String getMsgType() {
        return msgType;
    }

    public ProduceMsgDto setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public ProduceMsgDto setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
        return this;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public ProduceMsgDto setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
        return this;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public ProduceMsgDto setMsgContent(String msgContent) {
        this.msgContent = msgContent;
        return this;
    }

    /**
     * A primitive int, so it reads 0 when never set and cannot be absent the way the optional
     * Integer read filter of MessageClient.pageMessage can.
     */
    public int getRead() {
        return read;
    }

    /**
     * Accepts any int; no range is enforced here.
     */
    public ProduceMsgDto setRead(int read) {
        this.read = read;
        return this;
    }

    public String getProducer() {
        return producer;
    }

    public ProduceMsgDto setProducer(String producer) {
        this.producer = producer;
        return this;
    }

    public String getProducerType() {
        return producerType;
    }

    public ProduceMsgDto setProducerType(String producerType) {
        this.producerType = producerType;
        return this;
    }

    public String getConsumer() {
        return consumer;
    }

    public ProduceMsgDto setConsumer(String consumer) {
        this.consumer = consumer;
        return this;
    }

    public String getConsumerType() {
        return consumerType;
    }

    public ProduceMsgDto setConsumerType(String consumerType) {
        this.consumerType = consumerType;
        return this;
    }

    public String getOptions() {
        return options;
    }

    /**
     * A single free-form string; unlike NotifyMsgDto, which names the same kind of field option,
     * this one is options, so copying between the two needs explicit mapping.
     */
    public ProduceMsgDto setOptions(String options) {
        this.options = options;
        return this;
    }

    public Date getOptTime() {
        return optTime;
    }

    /**
     * Keeps the caller's Date object itself, and getOptTime returns that same object, so changing
     * it afterwards also changes this message's time.
     */
    public ProduceMsgDto setOptTime(Date optTime) {
        this.optTime = optTime;
        return this;
    }

    public String getNotifyType() {
        return notifyType;
    }

    /**
     * Stored as given; together with httpNotifyUrl and httpLoadType it describes the asynchronous
     * callback, and none of the three is checked against the others here.
     */
    public ProduceMsgDto setNotifyType(String notifyType) {
        this.notifyType = notifyType;
        return this;
    }

    public String getHttpNotifyUrl() {
        return httpNotifyUrl;
    }

    public ProduceMsgDto setHttpNotifyUrl(String httpNotifyUrl) {
        this.httpNotifyUrl = httpNotifyUrl;
        return this;
    }

    public String getHttpLoadType() {
        return httpLoadType;
    }

    public ProduceMsgDto setHttpLoadType(String httpLoadType) {
        this.httpLoadType = httpLoadType;
        return this;
    }

    /**
     * A primitive int that defaults to 0 when not set; the field comment ties its values to
     * SmsBuildType.
     */
    public int getSmsBuildType() {
        return smsBuildType;
    }

    public ProduceMsgDto setSmsBuildType(int smsBuildType) {
        this.smsBuildType = smsBuildType;
        return this;
    }

    public String getTemplateId() {
        return templateId;
    }

    /**
     * Like smsBuildType, this is stored as given and does not appear in toString.
     */
    public ProduceMsgDto setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    @Override
    public String toString() {
        // Concatenates the fields so that a null prints as null, and optTime prints through
        // Date.toString. It includes msgContent but leaves out read, smsBuildType and templateId,
        // so a logged line does not show those three values.
        return "ProduceMsgDto{" +
                "clientId='" + clientId + '\'' +
                ", msgCode='" + msgCode + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgTypeName='" + msgTypeName + '\'' +
                ", msgTitle='" + msgTitle + '\'' +
                ", msgContent='" + msgContent + '\'' +
                ", producer='" + producer + '\'' +
                ", producerType='" + producerType + '\'' +
                ", consumer='" + consumer + '\'' +
                ", consumerType='" + consumerType + '\'' +
                ", options='" + options + '\'' +
                ", optTime=" + optTime +
                ", notifyType='" + notifyType + '\'' +
                ", httpNotifyUrl='" + httpNotifyUrl + '\'' +
                ", httpLoadType='" + httpLoadType + '\'' +
                '}';
    }
}
