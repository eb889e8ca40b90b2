/*
 * Maps each row of public.T_GHTJ_QYS to a JPA entity with Lombok-generated accessors, equals,
 * hashCode and toString. Jackson reads and writes the fields directly, not through getters, so
 * JSON keys keep the uppercase field names. Hibernate fills in the key and both timestamps when
 * the entity is saved.
 */
package cn.syvatec.gtc.busitrack.entity.primary;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotBlank;

import lombok.Data;
import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.UpdateTimestamp;

@Entity
@Table(name = "T_GHTJ_QYS", schema = "public")
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,getterVisibility = JsonAutoDetect.Visibility.NONE)
@Data
public class T_GHTJ_QYS {
    /**
     * Hibernate's uuid strategy produces a 32-character hex string that exactly fills the
     * varchar(32) column, so leave this null on insert.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(columnDefinition = "varchar(32) ")
    private String PRO_ID;//主键

    /**
     * NotBlank also rejects empty and whitespace-only text, which the NOT NULL column alone would
     * accept.
     */
    @Column(length = 50,nullable = false)
    @NotBlank(message = "事项ID不能为空")
    private String SXID;//事项ID

    @Column(length = 50,nullable = false)
    @NotBlank(message = "项目编号不能为空")
    private String XMBH;//项目编号

    @Column(length = 50,nullable = false)
    @NotBlank(message = "事项编号不能为空")
    private String SXBH;//事项编号

    @Column(length = 200,nullable = false)
    @NotBlank(message = "建设单位不能为空")
    private String JSDW;//建设单位

    @Column(length = 200,nullable = false)
    @NotBlank(message = "项目名称不能为空")
    private String XMMC;//项目名称

    @Column(length =200)
    private String SBR;//申报人

    @Column(length =200)
    private String JSDZ;//建设地址

    @Column(length =32)
    private String GDLX;//工程类型

    @Column(length =32)
    private String ZDXMLX;

    @Column(length =32)
    private String XMLX;//项目类型

    /**
     * Precision 16 with scale 2 leaves 14 digits before the point, so the largest value is
     * 99999999999999.99.
     */
    @Column(precision = 16, scale = 2)
    private BigDecimal ZYDMJ;

    @Column(precision = 16, scale = 2)
    private BigDecimal KJSYDMJ;

    @Column(length = 100)
    private String ZWBH;

    @Column(length = 50)
    private String ZWSJ;

    /**
     * Set once on first persist; updatable = false keeps later updates from changing it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(updatable = false)
    @CreationTimestamp
    protected Date CREATETIME;//创建时间

    /**
     * Hibernate sets this on insert and again on every update.
     */
    @UpdateTimestamp
    @Temporal(TemporalType.TIMESTAMP)
    protected Date UPDATETIME;//更新时间

    @Column
    private String GLID;//关联ID

}
