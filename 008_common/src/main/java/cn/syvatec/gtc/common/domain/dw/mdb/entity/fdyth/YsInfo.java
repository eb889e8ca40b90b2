/*
 * Maps each row of table T_JSXMYDYS in the public catalog to a JPA entity that holds descriptive
 * strings and fixed-scale decimal amounts and areas, with Lombok @Data generating accessors,
 * equals, hashCode and toString.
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

@Entity
@Table(catalog = "public", name = "T_JSXMYDYS")
@Data
public class YsInfo {
    /**
     * Hibernate's uuid strategy fills this string key when the entity is persisted.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;

    /**
     * 项目名称
     */
    @Column
    private String xmmc;

    @Column
    private String tyxmdm;

    /**
     * 行业分类
     */
    @Column
    private String hyfl;

    /**
     * 项目拟建地点
     */
    @Column
    private String xmnjdd;

    /**
     * 项目总投资额
     */
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal xmtzze;

    @Column
    private String xmjsyj;

    /**
     * 项目批准机关及文号或备案机关及备案编号
     */
    @Column
    private String xmpzjg;

    /**
     * 用地规模
     */
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal ydgm;

    /**
     * 农用地面积
     */
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal nydmj;

    /**
     * 建设用地面积
     */
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal jsydmj;

    /**
     * 未利用地面积
     */
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal wlydmj;

    /**
     * Like each BigDecimal column here, this column is defined as numeric(16,2), which allows up
     * to 14 digits before the point and 2 after, such as 123456789012.34. The '0.00' default lives
     * only in the DDL, and Hibernate by default lists every column in its INSERT, so a null field
     * is stored as null rather than 0.00.
     */
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal wthmj;

    /**
     * 联系人员/单位
     */
    @Column
    private String lxdw;

    @Column
    private String lxdz;

    /**
     * 地块编号
     */
    @Column
    private String dkid;

    /**
     * 行政区划代码
     */
    @Column
    private String xzqdm;

    /**
     * 行政区划名称
     */
    @Column
    private String xzqmc;

    /**
     * 备注
     */
    @Column
    private String bz;
}
