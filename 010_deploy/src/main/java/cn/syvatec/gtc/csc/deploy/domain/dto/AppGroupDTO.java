/*
 * Describes a titled, versioned group of AppConfigDTO entries, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package cn.syvatec.gtc.csc.deploy.domain.dto;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class AppGroupDTO implements Serializable {

    private String id;
    private String groupTitle;      //组名称
    private String groupVersion;    //组版本
    private List<AppConfigDTO> appConfigs;  //组信息
}
