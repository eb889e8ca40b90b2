/*
 * Lombok menu node with title, type, URL and weight; children holds nested menu nodes, forming a
 * tree.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import java.util.List;
import java.io.Serializable;
import lombok.Data;

@Data
public class MenuView implements Serializable {

    private String id;

    private String title;

    private String type;

    private String url;

    private Integer weight;

    private List<MenuView> children;
}
