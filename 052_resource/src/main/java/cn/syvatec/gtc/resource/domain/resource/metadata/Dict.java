/*
 * Dictionary entry with title, key, value, type and a primitive weight; children nests further
 * entries, and Lombok names the key accessor getDict_key.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Dict extends BaseEntity {

    private String title;

    private String dict_key;

    private String value;

    private String type;

    private int weight;

    private List<Dict> children;
}
