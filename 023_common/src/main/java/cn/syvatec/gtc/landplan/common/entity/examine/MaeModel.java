/*
 * Maps a row of table MAE_MODEL keyed by id. Every field is a string, and Lombok @Data generates
 * accessors, equals, hashCode and toString for all of them.
 */
package cn.syvatec.gtc.landplan.common.entity.examine;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

/**
 * 评估模型
 */
@Data
@TableName("MAE_MODEL")
public class MaeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId
    private String id;

    private String toolName;

    private String mdId;

    private String taskAddress;

    private String param;

    private String description;

    private String nodeId;

    private String pictureId;
}
