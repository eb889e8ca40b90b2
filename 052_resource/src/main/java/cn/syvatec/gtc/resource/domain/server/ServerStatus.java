/*
 * Serializable Lombok class with no fields; its instances compare equal.
 */
package cn.syvatec.gtc.resource.domain.server;

import java.io.Serializable;
import lombok.Data;

@Data
public class ServerStatus implements Serializable {
}
