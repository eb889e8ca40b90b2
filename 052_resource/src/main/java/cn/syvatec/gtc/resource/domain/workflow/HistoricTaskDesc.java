/*
 * Empty serializable Lombok class; any two instances are equal.
 */
package cn.syvatec.gtc.resource.domain.workflow;

import java.io.Serializable;
import lombok.Data;

@Data
public class HistoricTaskDesc implements Serializable {
}
