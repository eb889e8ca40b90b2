/*
 * Serializable holder for one tool record, with every field kept as a string; Lombok generates the
 * accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class MaeModelDTO  implements Serializable{


    /**
     * Fixed so that serialized copies stay readable while the set of fields is unchanged.
     */
    private static final long serialVersionUID = -4626824957393435908L;
    /**
     * id
     */
    private String id;
    /**
     * 小工具名称
     */
     private String toolName;
    /**
     * 模型id
     */
     private String mdId;
    /**
     * 地址
     */
     private String taskAddress;
    /**
     * 参数
     */
     private String param;
    /**
     * 描述
     */
     private String description;
    /**
     * 节点id
     */
    private String nodeId;
    /**
     * 图片id
     */
    private String pictureId;
}
