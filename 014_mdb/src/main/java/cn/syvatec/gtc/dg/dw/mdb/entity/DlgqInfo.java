/*
 * JPA entity for rows of table saveDlbdResult001 in catalog public, keyed by fid; each @Column
 * sets no name, so the naming strategy maps fields to columns.
 */
package cn.syvatec.gtc.dg.dw.mdb.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@NoArgsConstructor
@Table(catalog = "public", name = "saveDlbdResult001")
public class DlgqInfo implements Serializable{
    /**
     * No generator is declared, so fid must be set before saving.
     */
    @Id
    private String fid;
    @Column
    private String cc;
    @Column
    private String newcc;
    @Column
    private String cc_1;
    @Column
    private String newcc_1;
    @Column
    private String geo_area;
    @Column
    private String ccchange;

    public DlgqInfo(String cc, String newcc) {
        this.cc = cc;
        this.newcc = newcc;
    }
}
