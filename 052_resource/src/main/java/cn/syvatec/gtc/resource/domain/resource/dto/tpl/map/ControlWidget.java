package cn.syvatec.gtc.resource.domain.resource.dto.tpl.map;

import java.io.Serializable;

import lombok.Data;

/**
 * 地图控件
 */
@Data
public class ControlWidget implements Serializable {
}
