/*
 * Persists a data-resource record in gt_manage_matadata: its name, the database and
 * database-server locations, provider, processor, coordinate system, remarks and an attachments
 * URL. It extends ID but declares its own id field on column id. It also overrides getId and setId
 * to use that field, so identity reads and writes go through this class's copy.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.ID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 数据与资源实体类
 */
@Entity
@Table(name = "gt_manage_matadata")
public class ManageMatadata extends ID {

    /**
     * Mapped explicitly to column id; the overridden accessors below are the ones that read and
     * write it.
     */
    @Column(name = "id")
    private String id;

    @Column(name = "matadata_name")
    private String matadataName;

    /**
     * dbs_location and db_location are separate columns whose Java names differ by one letter, so
     * keep them apart when copying input into this entity.
     */
    @Column(name = "dbs_location")
    private String dbsLocation;

    @Column(name = "db_location")
    private String dbLocation;

    @Column(name = "provider")
    private String provider;

    @Column(name = "processor")
    private String processor;

    @Column(name = "coordinate_system")
    private String coordinateSystem;


    @Column(name = "remarks")
    private String remarks;

    /**
     * One string column holds the URL; no list type is used, so several attachments cannot be kept
     * as separate values here.
     */
    @Column(name = "attachments_url")
    private String attachmentsUrl;



    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getDbsLocation() {
        return dbsLocation;
    }

    public void setDbsLocation(String dbsLocation) {
        this.dbsLocation = dbsLocation;
    }

    public String getDbLocation() {
        return dbLocation;
    }

    public void setDbLocation(String dbLocation) {
        this.dbLocation = dbLocation;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProcessor() {
        return processor;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public String getCoordinateSystem() {
        return coordinateSystem;
    }

    public void setCoordinateSystem(String coordinateSystem) {
        this.coordinateSystem = coordinateSystem;
    }

    public String getMatadataName() {
        return matadataName;
    }

    public void setMatadataName(String matadataName) {
        this.matadataName = matadataName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAttachmentsUrl() {
        return attachmentsUrl;
    }

    public void setAttachmentsUrl(String attachmentsUrl) {
        this.attachmentsUrl = attachmentsUrl;
    }
}
