/*
 * Row of a two-level signing-key setup, mapped by both JPA and MyBatis-Plus annotations, so each
 * column carries both names. A top node groups child nodes; each child ties a process definition
 * to a key id and key name. The save endpoint fills parentName from the parent and userId from the
 * current user.
 */
package cn.syvatec.gtc.portal.client.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

/**
 * 加签配置：签名 key 的树（顶级节点 PARENT_ID 为 "-1"），子节点按流程定义配置签名 key；
 * signList 只随查询结果返回，不入库。
 */
@Getter
@Setter
@Entity
@Table(name = "PORTAL_SIGN_KEY_CONFIG")
@TableName("PORTAL_SIGN_KEY_CONFIG")
public class SignKeyConfig implements Serializable {
    /**
     * IdType.UUID has MyBatis-Plus generate the key on insert, and clients read it back from the
     * save response.
     */
    @Id
    @Column(name = "ID", length = 32)
    @TableId(value = "ID", type = IdType.UUID)
    private String id;

    @Column(name = "PARENT_ID", length = 32)
    private String parentId;

    @Column(name = "PARENT_NAME", length = 200)
    private String parentName;

    @Column(name = "CLIENT_ID", length = 100)
    private String clientId;

    @Column(name = "NAME", length = 200)
    private String name;

    @Column(name = "PROCESS_DEF_ID", length = 100)
    private String processDefId;

    @Column(name = "PROCESS_DEF_NAME", length = 200)
    private String processDefName;

    @Column(name = "KEY_ID", length = 100)
    private String keyId;

    @Column(name = "KEY_NAME", length = 200)
    private String keyName;

    @Column(name = "USER_ID", length = 32)
    private String userId;

    @Column(name = "NUM")
    private Integer num;

    /**
     * Marked for both frameworks, because each honours only its own annotation when deciding which
     * columns to map.
     */
    @Transient
    @TableField(exist = false)
    private List<Sign> signList;
}
