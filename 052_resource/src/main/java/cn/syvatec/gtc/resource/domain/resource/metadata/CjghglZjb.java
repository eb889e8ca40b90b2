/*
 * Maps rows of gt_cjghgl_zjb, each holding one feature of a layer: its layer name, data source,
 * object id, a properties string and a geometry string. Unlike most entities here it extends no
 * base class and declares its own String id.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "gt_cjghgl_zjb")
public class CjghglZjb  {

    /**
     * No generator is declared, so the id must be assigned before the entity is persisted.
     */
    @Id
    private String id;


    /**
     * Held as an opaque string; this class neither parses nor validates it, and the same holds for
     * geometry.
     */
    @Column(name = "properties")
    private String properties;

    @Column(name = "layername")
    private String layername;

    @Column(name = "datasource")
    private String datasource;

    @Column(name = "objectid")
    private String objectid;

    @Column(name = "geometry")
    private String geometry;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getLayername() {
        return layername;
    }

    public void setLayername(String layername) {
        this.layername = layername;
    }

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

}
