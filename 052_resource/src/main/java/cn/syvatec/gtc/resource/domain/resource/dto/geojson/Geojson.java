/*
 * JPA entity that stores one GeoJSON text per service id in the table gt_res_geojson.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.geojson;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

@Entity
@Table(name = "gt_res_geojson")
public class Geojson {

    /**
     * Large object mapped to a text column, so long GeoJSON strings are not bound by a varchar
     * length.
     */
    @Lob
    @Column(columnDefinition = "text")
    private String jsonStr;
    /**
     * Primary key with no generated value, so it must be set before persisting, and one service id
     * holds at most one row.
     */
    @Id
    private String serviceId;

    /**
     * 返回 jsonStr
     *
     * @return jsonStr
     */
    public String getJsonStr() {
        return jsonStr;
    }

    /**
     * 设置 jsonStr
     *
     * @param jsonStr
     */
    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    /**
     * 返回 serviceId
     *
     * @return serviceId
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * 设置 serviceId
     *
     * @param serviceId
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
