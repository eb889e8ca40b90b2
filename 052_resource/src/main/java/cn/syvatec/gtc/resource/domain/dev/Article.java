/*
 * Lombok data class with its own id; equality ignores EsEntity's fields.
 */
package cn.syvatec.gtc.resource.domain.dev;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class Article extends EsEntity {

    private String id;
}
