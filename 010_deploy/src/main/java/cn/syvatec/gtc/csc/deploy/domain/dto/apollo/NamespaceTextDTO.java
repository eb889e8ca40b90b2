/*
 * Serializable Lombok data holder for an app name, a namespace name, the text format and the raw
 * configuration text.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto.apollo;

import cn.syvatec.gtc.csc.deploy.domain.enums.apollo.ConfigFileFormat;
import lombok.Data;

import java.io.Serializable;

@Data
public class NamespaceTextDTO implements Serializable {

    private String appName;
    private String namespaceName;
    /**
     * Defaults to the Properties format value until a setter replaces it.
     */
    private String format = ConfigFileFormat.Properties.getValue();
    private String configText;
}
