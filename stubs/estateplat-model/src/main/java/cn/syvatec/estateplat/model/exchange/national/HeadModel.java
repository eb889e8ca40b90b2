package cn.syvatec.estateplat.model.exchange.national;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Stand-in (cn.syvatec.estateplat.*): the message head, with the fields the chain service reads
 * (BizMsgID, AreaCode, RecType, EstateNum).
 */
@XmlType(propOrder = {"bizMsgID", "areaCode", "recType", "estateNum"})
public class HeadModel {

    private String bizMsgID;

    private String areaCode;

    private String recType;

    private String estateNum;

    @XmlElement(name = "BizMsgID")
    public String getBizMsgID() {
        return bizMsgID;
    }

    public void setBizMsgID(String bizMsgID) {
        this.bizMsgID = bizMsgID;
    }

    @XmlElement(name = "AreaCode")
    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    @XmlElement(name = "RecType")
    public String getRecType() {
        return recType;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }

    @XmlElement(name = "EstateNum")
    public String getEstateNum() {
        return estateNum;
    }

    public void setEstateNum(String estateNum) {
        this.estateNum = estateNum;
    }
}
