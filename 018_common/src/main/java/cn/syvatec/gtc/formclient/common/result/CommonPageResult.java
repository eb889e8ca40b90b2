/*
 * Page result: one page of rows plus a count.
 */
package cn.syvatec.gtc.formclient.common.result;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页列表返回结构：数据与总数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CommonPageResult<T> {
    private List<T> data;
    private Integer count;
}
