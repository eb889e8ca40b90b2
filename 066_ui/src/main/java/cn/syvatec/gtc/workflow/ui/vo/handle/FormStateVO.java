/*
 * Orders form states by relation order, parsing the inherited relOrder string of each side as an
 * integer.
 */
package cn.syvatec.gtc.workflow.ui.vo.handle;

import cn.syvatec.gtc.formclient.common.dto.FormStateDTO;

import org.apache.commons.lang3.StringUtils;

/**
 * 表单状态，按关联顺序排序
 */
public class FormStateVO extends FormStateDTO implements Comparable<FormStateVO> {

    @Override
    public int compareTo(FormStateVO o) {
        int a = 0, b = 0;
        if (StringUtils.isNotBlank(super.getRelOrder())) {
            try {
                a = Integer.valueOf(super.getRelOrder());
            } catch (Exception e) {
            }
        }

        if (StringUtils.isNotBlank(o.getRelOrder())) {
            try {
                b = Integer.valueOf(o.getRelOrder());
            } catch (Exception e) {
            }
        }
        // Blank or non-numeric orders both count as 0, so comparing "3" with "abc" gives 3 - 0 = 3
        // and "3" sorts after it.
        return a - b;
    }
}
