/*
 * Tree node with no logic; nodes link to their parent through parentId, and @Data generates the
 * accessors.
 */
package cn.syvatec.gtc.landplan.index.common.domain.dto.ghpx;

import lombok.Data;

/**
 * 文件树节点
 */
@Data
public class ZTreeDto {

    private String id;

    private String parentId;

    private String name;

    private String title;

    private Boolean isParent;

    private Boolean spread;
}
