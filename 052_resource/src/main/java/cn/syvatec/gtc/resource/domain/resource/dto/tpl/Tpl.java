/*
 * Lombok bean that adds a region code, a creation date and an sr string to the template's title,
 * type and content.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.tpl;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

/**
 * 地图应用模板：标题、类型与模板内容（地图应用配置的 JSON）
 */
@Data
public class Tpl implements Serializable {

    private String id;

    private String title;

    private String type;

    private String content;

    private String regionCode;

    private Date createAt;

    private String sr;
}
