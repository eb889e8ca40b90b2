/*
 * JPA entity for table MAE_MODEL, one row per registered model tool, holding its name, an MD_ID
 * value, a task scheduling address, a JSON parameter layout, a description and two image
 * references. Lombok generates accessors and a toString, equals and hashCode that use every field.
 * The id is marked for both JPA and MyBatis-Plus.
 */
package cn.syvatec.gtc.landplan.index.entity;

import cn.syvatec.gtc.landplan.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * PARAM is kept as a raw string of up to 1000 characters, so callers must parse it as JSON
 * themselves. Because hashCode covers every mutable field, changing a field changes the hash, and
 * an instance held in a HashSet or used as a map key is then lost.
 */
@Entity
@Table(name = "MAE_MODEL")
@Comment("模型表")
@Data
@EqualsAndHashCode
@ToString
public class MaeModel implements Serializable {

    /**
     * 主键
     */
    @Id
    @TableId("ID")
    @Comment("主键")
    @Column(name = "ID", columnDefinition = "VARCHAR(36)")
    private String id;
    /**
     * 工具名称
     */
    @Comment("工具名称")
    @Column(name = "TOOL_NAME", columnDefinition = "VARCHAR(100)")
    private String toolName;
    /**
     * 访问地址
     */
    @Comment("访问地址")
    @Column(name = "MD_ID", columnDefinition = "VARCHAR(100)")
    private String mdId;
    /**
     * 任务调度地址
     */
    @Comment("任务调度地址")
    @Column(name = "TASK_ADDRESS", columnDefinition = "VARCHAR(100)")
    private String taskAddress;
    /**
     * 参数表结构（JSON格式）
     */
    @Comment("参数表结构（JSON格式）")
    @Column(name = "PARAM", columnDefinition = "VARCHAR(1000)")
    private String param;
    /**
     * 描述
     */
    @Comment("描述")
    @Column(name = "DESCRIPTION", columnDefinition = "VARCHAR(1000)")
    private String description;
    /**
     * 图片节点id
     */
    @Comment("图片节点id")
    @Column(name = "NODE_ID", columnDefinition = "VARCHAR(100)")
    private String nodeId;
    /**
     * 预览图片  地址
     */
    @Comment("预览图片 地址")
    @Column(name = "PICTURE_ID", columnDefinition = "VARCHAR(100)")
    private String pictureId;

}
