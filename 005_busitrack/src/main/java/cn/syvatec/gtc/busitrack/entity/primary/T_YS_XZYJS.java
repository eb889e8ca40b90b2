/*
 * JPA entity mapped to the public-schema table T_YS_YJS, holding one row per record. Each row is
 * keyed by a generated string id. Bean Validation rejects blank values in the seven required
 * string columns before the row is persisted. Hibernate fills in the creation and update
 * timestamps, so callers set neither the id nor those times. Jackson reads the fields directly and
 * ignores the getters that Lombok generates.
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
@Table( schema = "public", name = "T_YS_YJS")
@JsonAutoDetect( fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE)
@Data
public class T_YS_XZYJS {
    /**
     * Hibernate's "uuid" strategy produces a 32-character hex string, which fits this varchar(32)
     * column; the id stays null until the entity is first saved.
     */
    @Id
    @GeneratedValue( generator = "system-uuid")
    @GenericGenerator( name = "system-uuid", strategy = "uuid")
    @Column( columnDefinition = "varchar(32) ")
    private String PRO_ID;

    /**
     * NotBlank rejects null, empty and whitespace-only values, and nullable=false adds a NOT NULL
     * constraint when the schema is generated; the other required columns follow the same pattern.
     */
    @NotBlank( message = "事项ID不能为空")
    @Column( columnDefinition = "varchar(50) ", nullable = false)
    private String SXID;

    @NotBlank( message = "项目编号不能为空")
    @Column( columnDefinition = "varchar(50) ", nullable = false)
    private String XMBH;

    @NotBlank( message = "事项编号不能为空")
    @Column( columnDefinition = "varchar(50) ", nullable = false)
    private String SXBH;

    @NotBlank( message = "项目名称不能为空")
    @Column( columnDefinition = "varchar(200) ", nullable = false)
    private String XMMC;

    @Column( columnDefinition = "varchar(200) ")
    private String NXWZ;

    @Column( columnDefinition = "varchar(50) ")
    private String XZWZ;

    @Column( columnDefinition = "varchar(200) ")
    private String XZSY;

    // 工程类型
    @Column( columnDefinition = "varchar(32)  ")
    private String GCLX;

    @Column( columnDefinition = "varchar(32)  ")
    private String YYXZYJSH;

    @Column( columnDefinition = "varchar(32) ")
    private String YSLX;

    /**
     * DECIMAL(16,4) keeps four digits after the point and at most twelve before it, so
     * 123456789012.3456 is the widest value that fits.
     */
    @Column(precision = 16, scale = 4, columnDefinition = "DECIMAL (16, 4) ")
    private BigDecimal YDZMJ;

    @Column(precision = 16, scale = 4, columnDefinition = "DECIMAL (16, 4) ")
    private BigDecimal NYDMJ;

    @Column(precision = 16, scale = 4, columnDefinition = "DECIMAL (16, 4) ")
    private BigDecimal GDMJ;

    @Column(precision = 16, scale = 4, columnDefinition = "DECIMAL (16, 4) ")
    private BigDecimal YJJBNTMJ;

    @Column(precision = 16, scale = 4, columnDefinition = "DECIMAL (16, 4) ")
    private BigDecimal JSYDMJ;

    @Column(precision = 16, scale = 4, columnDefinition = "DECIMAL (16, 4) ")
    private BigDecimal WLYDMJ;

    @NotBlank( message = "电子证照编号不能为空")
    @Column( columnDefinition = "varchar(50) ", nullable = false)
    private String DZZZZSBH;

    /**
     * Stored as free text rather than a date type, so no date format is enforced here.
     */
    @NotBlank( message = "电子证照时间不能为空")
    @Column( columnDefinition = "varchar(50) ", nullable = false)
    private String DZZZZSSJ;

    /**
     * Set once on insert and left out of UPDATE statements, so later saves keep the original
     * creation time.
     */
    @Temporal( TemporalType.TIMESTAMP)
    @Column( updatable = false)
    @CreationTimestamp
    protected Date CREATETIME;

    /**
     * Hibernate refreshes this on every update, as well as setting it on insert.
     */
    @UpdateTimestamp
    @Temporal( TemporalType.TIMESTAMP)
    protected Date UPDATETIME;

    /**
     * No length is given, so JPA's default of 255 applies when the schema is generated.
     */
    @Column
    private String GLID;
}
