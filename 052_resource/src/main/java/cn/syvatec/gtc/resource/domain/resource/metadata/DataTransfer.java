/*
 * Empty subclass of BaseEntity; it holds nothing beyond the inherited members.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DataTransfer extends BaseEntity {
}
