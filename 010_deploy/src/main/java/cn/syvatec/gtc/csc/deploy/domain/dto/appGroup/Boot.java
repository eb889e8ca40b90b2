/*
 * Serializable Lombok data holder for three string settings: memory, port and JMX port.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto.appGroup;

import lombok.Data;

import java.io.Serializable;

@Data
public class Boot implements Serializable {

    private String memory;
    private String port;
    private String jmxPort;

}
