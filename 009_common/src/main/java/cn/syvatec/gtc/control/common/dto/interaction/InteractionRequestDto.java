package cn.syvatec.gtc.control.common.dto.interaction;

import lombok.Data;

import java.io.Serializable;

/**
 * 数据交互请求
 */
@Data
public class InteractionRequestDto implements Serializable {
}
