/*
 * JPA entity for table gt_res_geojson that stores one JSON text per service, keyed by serviceId.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.geojson;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "gt_res_geojson")
public class Geojson {

    private String jsonStr;
    /**
     * serviceId is the primary key, so a service can have at most one stored row.
     */
    @Id
    private String serviceId;

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
