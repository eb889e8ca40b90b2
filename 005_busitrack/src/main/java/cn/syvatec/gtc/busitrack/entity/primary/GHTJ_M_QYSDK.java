/*
 * JPA entity for a public.GHTJ_M_QYSDK row holding a generated id and required PRO_ID; Jackson
 * reads fields directly and ignores getters.
 */
package cn.syvatec.gtc.busitrack.entity.primary;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.GenericGenerator;

/**
 * 规划条件（区域）的地块，按业务 PRO_ID 归属于 T_GHTJ_QYS
 */
@Entity
@Table(schema = "public", name = "GHTJ_M_QYSDK")
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,getterVisibility = JsonAutoDetect.Visibility.NONE)
@Data
public class GHTJ_M_QYSDK {

    /**
     * Hibernate's uuid strategy yields 32 hex characters, fitting varchar(32).
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(columnDefinition = "varchar(32) ")
    private String id;
    /**
     * Required, at most 32 characters.
     */
    @Column(length = 32,nullable = false)
    private String PRO_ID;
}
