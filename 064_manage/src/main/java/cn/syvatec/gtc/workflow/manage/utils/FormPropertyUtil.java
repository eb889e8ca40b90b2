/*
 * Looks up Flowable form properties by id and returns their variable as a true/false flag or as
 * text.
 */
package cn.syvatec.gtc.workflow.manage.utils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.bpmn.model.FormProperty;

public class FormPropertyUtil {

    /**
     * 查询form property值
     *
     * @param formPropertyList 节点属性列表
     * @param key              属性主键
     * @return 属性值为true时返回true
     */
    public static boolean getFormPropertyBooleanValue(List<FormProperty> formPropertyList, String key) {
        boolean isResult = false;

        // An empty list or an empty key gives false without scanning.
        if (CollectionUtils.isNotEmpty(formPropertyList) && StringUtils.isNotEmpty(key)) {
            for (FormProperty formProperty : formPropertyList) {
                // The comparison is exact and case-sensitive, so "TRUE" gives false. The loop
                // never stops early, so any matching entry set to "true" makes the result true.
                if (key.equals(formProperty.getId()) && StringUtils.isNotEmpty(formProperty.getVariable()) && "true".equals(formProperty.getVariable())) {
                    isResult = true;
                }
            }
        }
        return isResult;
    }

    public static String getFormPropertyStringValue(List<FormProperty> formPropertyList, String key) {
        if (CollectionUtils.isNotEmpty(formPropertyList) && StringUtils.isNotEmpty(key)) {
            for (FormProperty formProperty : formPropertyList) {
                // The first property with this id wins, and its variable may itself be null. No
                // match, an empty list or an empty key gives null.
                if (key.equals(formProperty.getId())) {
                    return formProperty.getVariable();
                }
            }
        }

        return null;
    }
}
