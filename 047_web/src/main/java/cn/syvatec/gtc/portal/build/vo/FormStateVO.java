/*
 * Adds a sort order to a form state and makes the states sortable by it.
 */
package cn.syvatec.gtc.portal.build.vo;

import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 逻辑表单的表单状态，按 order 升序（无 order 为 0）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class FormStateVO extends FormStateDTO implements Comparable<FormStateVO> {
    private Integer order;

    @Override
    public int compareTo(FormStateVO o) {
        // A null order counts as 0 on both sides, e.g. orders null, 2 and -1 sort as -1, null, 2.
        return Integer.compare(order == null ? 0 : order, o.order == null ? 0 : o.order);
    }
}
