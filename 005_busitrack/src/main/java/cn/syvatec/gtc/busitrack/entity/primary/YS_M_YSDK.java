/*
 * Maps each row of the public YS_M_YSDK table to a JPA entity; Lombok generates accessors, while
 * Jackson reads and writes the fields directly and ignores getters.
 */
package cn.syvatec.gtc.busitrack.entity.primary;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import lombok.Data;

import org.hibernate.annotations.GenericGenerator;

@Entity
@Table(schema = "public", name = "YS_M_YSDK")
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,getterVisibility = JsonAutoDetect.Visibility.NONE)
@Data
public class YS_M_YSDK {

    /**
     * Hibernate's uuid strategy fills id with a 32-character hex string on insert, matching the
     * varchar(32) column.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(columnDefinition = "varchar(32) ")
    private String id;
    /**
     * PRO_ID has only the NOT NULL column constraint; unlike SXID and DKBH, it has no
     * bean-validation check.
     */
    @Column(length = 32,nullable = false)
    private String PRO_ID;
    @NotBlank(message = "SXID不能为空")
    @Column(length = 50,nullable = false)
    private String SXID;
    @NotBlank(message = "DKBH不能为空")
    @Column(length = 50,nullable = false)
    private String DKBH;
    @Column(length = 255)
    private String YDXZ;
    /**
     * Precision 16 with scale 4 leaves at most 12 digits before the point, e.g. 123456789012.3456.
     */
    @Column(precision = 16,scale = 4)
    private BigDecimal YDMJ;
    @NotBlank(message = "地块类型不能为空")
    @Column(nullable = false,length = 255)
    private String DKLX;
}
