/*
 * Lombok data class; equals and hashCode compare only its id and skip EsEntity.
 */
package cn.syvatec.gtc.resource.domain.dev;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class Comment extends EsEntity {

    private String id;
}
