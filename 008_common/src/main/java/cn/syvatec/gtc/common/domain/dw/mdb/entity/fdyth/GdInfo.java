/*
 * Maps one row of table T_JSYDGD in catalog public to a JPA entity holding land-grant project
 * data; Lombok @Data generates accessors, equals, hashCode and toString from every field.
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
@Table(catalog = "public", name = "T_JSYDGD")
@Data
public class GdInfo {
    /**
     * Hibernate's uuid strategy fills this string key when an entity is persisted with no id set.
     */
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    String id;

    @Column
    String xmmc; //项目名称
    @Column
    String xzqdm; //行政区代码
    @Column
    String xzqmc; //行政区名称
    @Column
    String tdsyz; //土地所有者
    @Column
    String pfwh; //批复文号
    @Column
    String qswh;
    @Column
    String crnf; //出让年份
    @Column
    String crfs; //出让方式
    /**
     * numeric(16,2) keeps two decimal places and at most 14 digits before the point; the 0.00
     * default is part of the generated DDL.
     */
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal crmj; //出让面积
    @Column(columnDefinition = "numeric(16,2) default '0.00'")
    private BigDecimal crj; //出让金
    @Column
    String crnx; //出让年限
    @Column
    String zdbh; //宗地编号
    @Column
    String crrq; //出让日期
    @Column
    String cryt; //出让用途
    @Column
    String crwz; //出让位置
    @Column
    String nd; //数据年度
    @Column
    String bz; //备注
}
