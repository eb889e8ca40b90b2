/*
 * Holds one primitive wkid, which is 0 when never set.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import java.io.Serializable;
import lombok.Data;

@Data
public class SpatialCoverageProperty implements Serializable {

    private int wkid;
}
