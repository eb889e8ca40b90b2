/*
 * JPA entity for table gt_tpl_user_ref that pairs a tpl id with a user id as plain string columns.
 * The key comes from ID, and this mapping declares no uniqueness constraint, so duplicate pairs
 * are not blocked here.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.ID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "gt_tpl_user_ref")
public class TplUserRef extends ID {

    @Column(name = "tpl_id")
    private String tplId;

    @Column(name = "user_id")
    private String userId;


    public String getTplId() {
        return tplId;
    }

    public void setTplId(String tplId) {
        this.tplId = tplId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
