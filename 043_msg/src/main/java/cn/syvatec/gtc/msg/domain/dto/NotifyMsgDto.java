/*
 * Holds the outcome of producing a message: the message id, an int status code with an optional
 * error reason, and the message's client, code, type, producer, recipient, title, content and
 * extension fields. Each setter assigns one field and returns the same instance, so a result can
 * be built in one chained expression. The class implements Serializable, and toString gives a
 * one-line dump for logging.
 */
package cn.syvatec.gtc.msg.domain.dto;

import java.io.Serializable;

/**
 * 生产消息的结果返回
 */
public class NotifyMsgDto implements Serializable {
    //消息id
    private String msgId;
    //消息生产状态
    private int code=0;
    //消息生产的错误原因
    private String errorMsg;
    //接入id
    private String clientId;
    //消息编码
    private String msgCode;
    //消息类型
    private String msgType;
    //消息类型名称
    private String msgTypeName;
    //消息生产者
    private String producer;
    //消息生产者类型
    private String producerType;
    //消息接收人
    private String recUsername;
    //消息标题
    private String msgTitle;
    //正文内容
    private String msgContent;
    //扩展字段 用于存储扩展信息
    private String option;

    public String getMsgId() {
        return msgId;
    }

    /**
     * Returns this rather than void, so calls chain, e.g. new
     * NotifyMsgDto().setMsgId(id).setCode(1).setErrorMsg(reason).
     */
    public NotifyMsgDto setMsgId(String msgId) {
        this.msgId = msgId;
        return this;
    }

    /**
     * Gives 0 unless setCode has been called, because the field is initialised to 0.
     */
    public int getCode() {
        return code;
    }

    /**
     * Any int is accepted; nothing here checks it against errorMsg, so a caller must keep the code
     * and the reason consistent itself.
     */
    public NotifyMsgDto setCode(int code) {
        this.code = code;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Stays null until set; toString then prints errorMsg='null'.
     */
    public NotifyMsgDto setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public NotifyMsgDto setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public NotifyMsgDto setMsgCode(String msgCode) {
        this.msgCode = msgCode;
        return this;
    }

    public String getMsgType() {
        return msgType;
    }

    public NotifyMsgDto setMsgType(String msgType) {
        this.msgType = msgType;
        return this;
    }

    public String getMsgTypeName() {
        return msgTypeName;
    }

    public NotifyMsgDto setMsgTypeName(String msgTypeName) {
        this.msgTypeName = msgTypeName;
        return this;
    }

    public String getProducer() {
        return producer;
    }

    public NotifyMsgDto setProducer(String producer) {
        this.producer = producer;
        return this;
    }

    public String getProducerType() {
        return producerType;
    }

    public NotifyMsgDto setProducerType(String producerType) {
        this.producerType = producerType;
        return this;
    }

    public String getRecUsername() {
        return recUsername;
    }

    public NotifyMsgDto setRecUsername(String recUsername) {
        this.recUsername = recUsername;
        return this;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public NotifyMsgDto setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
        return this;
    }

    public String getMsgContent() {
        return msgContent;
    }

    /**
     * The content is kept on the object but is left out of toString, so logging a result never
     * prints the message body.
     */
    public NotifyMsgDto setMsgContent(String msgContent) {
        this.msgContent = msgContent;
        return this;
    }

    public String getOption() {
        return option;
    }

    /**
     * Stored as an opaque string; no format is parsed or checked here.
     */
    public NotifyMsgDto setOption(String option) {
        this.option = option;
        return this;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so a null field appears as the word null inside
        // quotes. It lists every field except msgContent.
        return "NotifyMsgDto{" +
                "msgId='" + msgId + '\'' +
                ", code=" + code +
                ", errorMsg='" + errorMsg + '\'' +
                ", clientId='" + clientId + '\'' +
                ", msgCode='" + msgCode + '\'' +
                ", msgType='" + msgType + '\'' +
                ", msgTypeName='" + msgTypeName + '\'' +
                ", producer='" + producer + '\'' +
                ", producerType='" + producerType + '\'' +
                ", recUsername='" + recUsername + '\'' +
                ", msgTitle='" + msgTitle + '\'' +
                ", option='" + option + '\'' +
                '}';
    }
}
