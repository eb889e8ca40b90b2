/*
 * An insertion-ordered map of property names to values, so parsed properties keep their source
 * order.
 */
package cn.syvatec.gtc.landplan.core.model;

import java.util.LinkedHashMap;

/**
 * 模型参数：模型 PARAM（JSON）中值为对象的一项，按原样保存其属性与取值。
 * 值不是 JSON 对象时解析失败，调用方改存原字符串。
 */
public class ModelParam extends LinkedHashMap<String, Object> {
    private static final long serialVersionUID = 1L;
}
