package cn.syvatec.gtc.formcenter.utils;

/**
 * 同名属性复制（Spring 的 BeanUtils）
 */
public abstract class BeanUtils extends org.springframework.beans.BeanUtils {
}
