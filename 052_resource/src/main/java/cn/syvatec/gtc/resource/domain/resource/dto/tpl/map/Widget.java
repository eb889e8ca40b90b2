package cn.syvatec.gtc.resource.domain.resource.dto.tpl.map;

import java.io.Serializable;

import lombok.Data;

/**
 * 右侧控件 / 工具条控件
 */
@Data
public class Widget implements Serializable {
}
