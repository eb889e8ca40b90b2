/*
 * Holds one SYS_LAYER_PRAR row for MyBatis-Plus: a string id plus four CLOB text columns, each
 * read into a plain String.
 */
package cn.syvatec.gtc.landplan.index.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import javax.persistence.Column;

import lombok.Data;

/**
 * 图层参数配置
 */
@Data
@TableName("SYS_LAYER_PRAR")
public class SysLayerPrar {

    /**
     * 主键
     */
    @TableId
    private String id;

    /**
     * CLOB lets these columns hold text longer than a VARCHAR2 allows.
     */
    @Column(name = "TCPZ", columnDefinition = "CLOB")
    private String tcpz;

    @Column(name = "CDPZ", columnDefinition = "CLOB")
    private String cdpz;

    @Column(name = "ZYPZ", columnDefinition = "CLOB")
    private String zypz;

    @Column(name = "SCPZ", columnDefinition = "CLOB")
    private String scpz;
}
