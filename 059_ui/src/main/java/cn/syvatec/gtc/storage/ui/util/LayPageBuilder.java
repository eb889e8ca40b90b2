/*
 * Converts a Spring Data page into a LayPage holding the total element count and the current
 * page's content.
 */
package cn.syvatec.gtc.storage.ui.util;

import cn.syvatec.gtc.storage.ui.vo.LayPage;

import org.springframework.data.domain.Page;

public class LayPageBuilder {


    public static LayPage builder(Page page) {
        return new LayPage<>(page.getTotalElements(), page.getContent());
    }
}
