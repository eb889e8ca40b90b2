/*
 * Maps each row of public.T_GHTJ_SZGC to a JPA entity with Lombok-generated accessors, which
 * Jackson serializes from its fields rather than its getters. It has the same key, identity,
 * address, type and timestamp columns as T_GHTJ_QYS, but has no SXBH, ZYDMJ, KJSYDMJ, ZWSJ or GLID
 * columns.
 */
package cn.syvatec.gtc.busitrack.entity.primary;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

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

/**
 * 建设类型为“市政类”的项目
 *
 */
@Entity
@Table(name = "T_GHTJ_SZGC", schema = "public")
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,getterVisibility = JsonAutoDetect.Visibility.NONE)
@Data
public class T_GHTJ_SZGC {
    /**
     * The key is generated as a 32-character hex string on persist, sized to the varchar(32)
     * column.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    @Column(columnDefinition = "varchar(32) ")
    private String PRO_ID;//主键

    /**
     * Validation fails on null or blank values before the NOT NULL constraint is reached.
     */
    @Column(length = 50,nullable = false)
    @NotBlank(message = "事项ID不能为空")
    private String SXID;//事项ID

    @Column(length = 50,nullable = false)
    @NotBlank(message = "项目编号")
    private String XMBH;//项目编号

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

    @Column(length = 100)
    private String ZWBH;

    /**
     * Written only when the row is first saved and never changed by later updates.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(updatable = false)
    @CreationTimestamp
    protected Date CREATETIME;//创建时间

    /**
     * Set on insert and refreshed on each update.
     */
    @UpdateTimestamp
    @Temporal(TemporalType.TIMESTAMP)
    protected Date UPDATETIME;//更新时间

}
