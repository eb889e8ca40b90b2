/*
 * Maps one row of table T_JSYDBP in catalog public to a JPA entity, with a generated string key,
 * text columns and two-decimal numeric columns. Lombok @Data generates getters, setters, equals,
 * hashCode and toString over every field, so two instances are equal only when all field values
 * match, the id included.
 */
package cn.syvatec.gtc.common.domain.dw.mdb.entity.fdyth;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import org.hibernate.annotations.GenericGenerator;

@Table(name = "T_JSYDBP", catalog = "public")
@Entity
@Data
public class BpInfo {
    /**
     * Hibernate's "uuid" strategy fills this string key when the entity is first persisted, so new
     * objects keep a null id until then.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String xmmc;
    @Column
    private String xzqdm;
    @Column
    private String xzqmc;
    @Column
    private String sjtdcb;
    @Column
    private String sfsyggzb;
    @Column
    private String sfzygd;
    @Column
    private String sfsjwfyd;
    @Column
    private String qswh;
    @Column
    private String sfsjsy;
    @Column
    private String gkfqdfk;
    @Column
    private String pzjg;
    @Column
    private String pzwh;
    @Column
    private String pzsj;
    /**
     * This column definition, numeric(16,2) with a zero default, is used when the schema is
     * generated from the entity.
     */
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal xmzmj;
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal nydmj;
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal gdmj;
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal jsydmj;
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal wlydmj;
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal tdbcf;
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal zdbcazf;
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal dsfzwbcf;
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal qmbcf;
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal sbzfbtf;
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal zdjg;
    @Column
    private String xaznyrks;
    @Column
    private String xazldlrks;
    @Column
    private String zqrjgdmj;
    @Column
    private String zhrjgdmj;
    @Column
    private String nd;
    @Column
    private String bz;
}
