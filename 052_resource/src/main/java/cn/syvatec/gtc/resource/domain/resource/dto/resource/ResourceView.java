/*
 * Serializable Lombok view of a resource. It holds descriptive strings, a raw source map, a
 * spatial coverage object, catalog ids as strings, and three untyped lists.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import java.util.Map;
import java.util.List;
import java.io.Serializable;
import lombok.Data;

@Data
public class ResourceView implements Serializable {

    private String id;

    private String title;

    private String type;

    private String creator;

    private String publisher;

    private String icon;

    private String projection;

    private Map source;

    private SpatialCoverageProperty spatialCoverage;

    private List<String> catalogIds;

    private List rescIds;

    private List xzjgIds;

    private List zszxIds;
}
