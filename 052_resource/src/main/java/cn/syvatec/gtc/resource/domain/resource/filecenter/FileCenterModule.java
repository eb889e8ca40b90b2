/*
 * Adds nothing to BaseEntity; Lombok's class-level accessors find no fields of its own.
 */
package cn.syvatec.gtc.resource.domain.resource.filecenter;

import cn.syvatec.gtc.resource.domain.BaseEntity;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FileCenterModule extends BaseEntity {
}
