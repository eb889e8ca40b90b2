/*
 * A JPA-mapped entity of integer values and string references, with fields only and no methods.
 */
package cn.syvatec.gtc.zhgk.common.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class OrConformity {

    /**
     * The string id is the entity's primary key.
     */
    @Id
    private String id;
    private Integer submitvalue;
    private Integer sendvalue;
    private Integer diffvalue;
    private String dictId;
    private String relId;
    private Integer ispass;
    private String crId;
}
