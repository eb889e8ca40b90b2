/*
 * Generic holder that pairs one page of items with the PageInfo describing that page.
 */
package cn.syvatec.gtc.formclient.common.dto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 一页数据与其分页信息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BasePageDTO<T> {
    private PageInfo pageInfo;
    private List<T> list;
}
