package cn.syvatec.gtc.dg.entity;

import lombok.Data;
import org.hibernate.annotations.GenericGenerator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A map theme (visualisation), private to its user or shared publicly.
 */
@Data
@Entity
@Table(name = "dg_theme_info")
public class ThemeInfo {
    @Id
    @GeneratedValue(generator = "system-uuid")
    @GenericGenerator(name = "system-uuid", strategy = "uuid")
    private String id;
    @Column
    private String oriId;
    @Column
    private String ownState;
    @Column
    private String renderType;
    @Column
    private String mid;
    @Column
    private String name;
    @Column
    private String userId;
    @Column
    private String geoId;
    @Column
    private String url;
    @Column(columnDefinition = "text")
    private String params;
    @Column
    private String label;
    @Column
    private String img;
    /**
     * Set per request: whether the current user may edit it, whether it is shared.
     */
    @Transient
    private boolean editable;
    @Transient
    private boolean shared;
}
