package cn.syvatec.gtc.resource.domain.resource.heatdata;

import java.io.Serializable;

/**
 * 统计模型基类
 */
public abstract class AbstractStatModel implements Serializable {
}
