/*
 * Empty BaseEntity subclass in the source package, with no fields of its own.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata.source;

import cn.syvatec.gtc.resource.domain.BaseEntity;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DataBase extends BaseEntity {
}
