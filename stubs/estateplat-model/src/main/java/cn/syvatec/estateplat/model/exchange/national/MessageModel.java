package cn.syvatec.estateplat.model.exchange.national;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Stand-in for the outside estate exchange message model (cn.syvatec.estateplat.*, not served by any
 * registry): the message {@code <Message><Head>..</Head></Message>} with the members the chain
 * service calls.
 */
@XmlRootElement(name = "Message")
public class MessageModel {

    private HeadModel headModel;

    @XmlElement(name = "Head")
    public HeadModel getHeadModel() {
        return headModel;
    }

    public void setHeadModel(HeadModel headModel) {
        this.headModel = headModel;
    }
}
