package cn.syvatec.gtc.common.domain.dw.mdb.entity;

import lombok.Data;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A GeoJSON text kept under an id so a data-mining job can read it by that id.
 */
@Data
@Entity
@Table(name = "t_json_save")
public class JsonSave {
    @Id
    private String jsonid;
    @Column(columnDefinition = "text")
    private String geojson;
}
