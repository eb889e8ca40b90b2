/*
 * Lombok bean with no fields, so all its instances compare equal.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata.source;

import java.io.Serializable;
import lombok.Data;

@Data
public class TableInfo implements Serializable {
}
