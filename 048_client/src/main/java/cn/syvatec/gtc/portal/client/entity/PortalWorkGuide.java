/*
 * Maps one work-guide record to the portal_work_guide table through JPA and MyBatis-Plus, with
 * Lombok @Data generating its accessors, equals, hashCode and toString. A guide is tied to a
 * workflow definition by key and holds two titled content sections.
 */
package cn.syvatec.gtc.portal.client.entity;

import cn.syvatec.gtc.xzsp.core.annotation.Comment;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * @desp 办事指南
 */
@Data
@Entity
@Table(name = "portal_work_guide")
@Comment("办事指南")
public class PortalWorkGuide implements Serializable {

    /**
     * MyBatis-Plus generates a UUID-based value on insert when the id is left empty.
     */
    @Id
    @Comment("主键")
    @Column(name = "ID", length = 32)
    @TableId(value = "ID", type = IdType.UUID)
    private String id;

    @Comment("外键，工作流定义 key")
    @Column(name = "PROCESS_DEF_KEY", length = 32)
    private String processDefKey;

    @Comment("标题1")
    @Column(name = "TITLE_FIRST", length = 400)
    private String titleFirst;

    /**
     * This column is limited to 400 characters, while the second content column allows 4000.
     */
    @Comment("内容1，暂时以“<br>”分割")
    @Column(name = "CONTENT_FIRST", length = 400)
    private String contentFirst;

    @Comment("标题2")
    @Column(name = "TITLE_SECOND", length = 400)
    private String titleSecond;

    @Comment("内容2，暂时以“<br>”分割")
    @Column(name = "CONTENT_SECOND", length = 4000)
    private String contentSecond;
}
