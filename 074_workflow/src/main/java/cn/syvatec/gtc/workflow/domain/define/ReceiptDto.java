package cn.syvatec.gtc.workflow.domain.define;

import java.io.Serializable;
import lombok.Data;

/**
 * One material of the receipt (list of materials to hand in) of a model key.
 */
@Data
public class ReceiptDto implements Serializable {
    private String id;
    private String modelKey;
    private Integer xh;
    private String materialName;
    private String materialMedia;
    private Integer materialNum;
    private String remark;
}
