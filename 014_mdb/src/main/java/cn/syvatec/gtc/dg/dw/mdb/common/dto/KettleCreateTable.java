package cn.syvatec.gtc.dg.dw.mdb.common.dto;

import cn.syvatec.gtc.dg.dw.mdb.entity.FeatureType;
import lombok.Data;

/**
 * A request to create a table in an instance from a feature type.
 */
@Data
public class KettleCreateTable {
    private String instanceId;
    private FeatureType featureType;
}
