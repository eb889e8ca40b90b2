/*
 * Persists one node of a code tree: a code and display name, scope values (client, region, auth
 * code), two free extension strings and a sort weight, with the parent link as its only
 * association. Tree position is stored three more times, in level, rootId and path, beside the
 * parent link. Whatever changes a node's parent has to rewrite those three in step for the node
 * and everything below it. The repository reads path and parent for its subtree and child queries,
 * and sorts siblings by weight.
 */
package cn.syvatec.gtc.util.modules.dictionary.bean;

import cn.syvatec.gtc.util.entity.BaseEntity;

import javax.persistence.ConstraintMode;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 数据字典节点. level 0 is a root; path joins the ids from the root down with "-"; rootId is the
 * root's id (null on a root). A node is deleted before its descendants, so the parent link has no
 * database constraint.
 */
@Entity
@Table(name = "util_dictionary")
public class Dictionary extends BaseEntity {
    private String code;
    private String name;
    /**
     * Scope of the whole tree: the tests show that a child saved with another clientId comes back
     * with its root's.
     */
    private String clientId;
    private String regionCode;
    private String authCode;
    private String ext1;
    private String ext2;
    /**
     * Sort key among siblings; both list queries in the repository order by it ascending.
     */
    private int weight;
    private int level;
    private String rootId;
    /**
     * The repository matches this with LIKE, so a subtree is found by its path prefix without
     * walking parent links.
     */
    private String path;
    private Dictionary parent;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRootId() {
        return rootId;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Lazy, so loading a node does not query its parent; the parent is read on first access, which
     * needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id", foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
    public Dictionary getParent() {
        return parent;
    }

    public void setParent(Dictionary parent) {
        this.parent = parent;
    }
}
