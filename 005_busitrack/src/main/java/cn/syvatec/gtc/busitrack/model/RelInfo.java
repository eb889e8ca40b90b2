package cn.syvatec.gtc.busitrack.model;

import lombok.Data;

/**
 * @description: 关联信息
 */
@Data
public class RelInfo {
    /**
     * 主流程id号
     */
    private String PRO_ID_REL;
    /**
     * 关联业务类型
     */
    private String YWLX;
    /**
     * 关联业务说明
     */
    private String BZ;
}
