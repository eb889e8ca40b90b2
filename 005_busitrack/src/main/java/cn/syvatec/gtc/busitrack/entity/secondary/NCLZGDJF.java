/*
 * Maps the public NCLZGDJF table to an entity whose key the caller supplies, with Jackson
 * serializing fields directly instead of through the Lombok getters.
 */
package cn.syvatec.gtc.busitrack.entity.secondary;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Table(schema = "public", name = "NCLZGDJF")
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,getterVisibility = JsonAutoDetect.Visibility.NONE)
@Data
public class NCLZGDJF {
    /**
     * No generator is declared, so SMID must be set before persisting.
     */
    @Id
    @Column(columnDefinition = "varchar(32)")
    private String SMID;
    /**
     * Holds up to 16 digits, 4 of them after the decimal point.
     */
    @Column(precision = 16,scale = 4, columnDefinition = "DECIMAL (16, 4)")
    private BigDecimal COL_JZMJ;
    /**
     * The column is SQL date, so any time-of-day part of the Date value is not stored.
     */
    @Column(columnDefinition = "date")
    private Date COL_JGSJ;
    @Column(columnDefinition = "varchar(32)")
    private String COL_ILLEGAL_TYPE;
    @Column(columnDefinition = "varchar(32)")
    private String COL_SHI;
    @Column(columnDefinition = "varchar(32)")
    private String COL_XIAN;
    @Column(columnDefinition = "varchar(32)")
    private String COL_XIANG;
    @Column(columnDefinition = "varchar(32)")
    private String COL_CUN;
    @Column(columnDefinition = "varchar(32)")
    private String COL_ZU;
    @Column(columnDefinition = "varchar(32)")
    private String COL_DKMC;
}
