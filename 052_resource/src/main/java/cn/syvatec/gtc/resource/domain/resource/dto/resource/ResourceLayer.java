/*
 * Plain Lombok bean whose four fields are all strings, serializable for transfer.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import java.io.Serializable;
import lombok.Data;

/**
 * 地图图层：资源、类型与服务地址
 */
@Data
public class ResourceLayer implements Serializable {

    private String id;

    private String title;

    private String type;

    private String url;
}
