package cn.syvatec.gtc.formcenter.dto.constants;

/**
 * 字典枚举
 */
public class DictEnum {
}
