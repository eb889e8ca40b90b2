/*
 * JPA entity linking one user to one collection entry in gt_collection_user_ref, with an order
 * number. The mapping annotations sit on the getters rather than on the fields.
 */
package cn.syvatec.gtc.sso.model.entity;

import cn.syvatec.gtc.sso.model.BaseEntity;

import java.util.Date;
import java.util.List;

import javax.persistence.*;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户收藏：用户与全局字典的关联
 */
@Entity
@Table(name = "gt_collection_user_ref")
@Getter
@Setter
public class CollectionRef extends BaseEntity {
    private Collection collection;
    private User user;
    /**
     * Starts at 0, so a new link has an order even when none is given. CollectionServiceImpl only
     * overwrites it when the DTO carries a number.
     */
    private Integer sequenceNumber = 0;

    @ManyToOne
    @JoinColumn(name = "collection_id")
    public Collection getCollection() {
        return collection;
    }

    @ManyToOne
    @JoinColumn(name = "user_id")
    public User getUser() {
        return user;
    }
}
