/*
 * Persists one file attachment in gt_attachment, linking a stored file (storageid, filename) to a
 * feature of a layer on a server. The id comes from the ID superclass. The other five fields are
 * plain strings with explicit column names and no length or null constraints.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.ID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "gt_attachment")
public class Attachment extends ID {
    /**
     * Together with layerid and featureid this locates the owning feature; nothing here requires
     * all three to be set.
     */
    @Column(name = "serverid")
    private String serverid;

    @Column(name = "layerid")
    private String layerid;

    @Column(name = "featureid")
    private String featureid;

    @Column(name = "storageid")
    private String storageid;

    @Column(name = "filename")
    private String filename;

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String layerid) {
        this.layerid = layerid;
    }

    public String getFeatureid() {
        return featureid;
    }

    public void setFeatureid(String featureid) {
        this.featureid = featureid;
    }

    public String getStorageid() {
        return storageid;
    }

    public void setStorageid(String storageid) {
        this.storageid = storageid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
