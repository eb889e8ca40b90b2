/*
 * Lombok catalog node with title, code, type and weight; children nests the same type, which forms
 * a tree.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import java.util.List;
import java.io.Serializable;
import lombok.Data;

@Data
public class CatalogView implements Serializable {

    private String id;

    private String title;

    private String code;

    private String type;

    private Integer weight;

    private List<CatalogView> children;
}
