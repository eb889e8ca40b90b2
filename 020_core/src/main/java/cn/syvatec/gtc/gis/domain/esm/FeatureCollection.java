package cn.syvatec.gtc.gis.domain.esm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * GeoJSON 要素集合
 */
@Data
@Accessors(chain = true)
public class FeatureCollection implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type = "FeatureCollection";

    private List<Feature> features = new ArrayList<>();
}
