/*
 * Adapts a Spring Data Page into a LayPage that holds the total element count and the current
 * page's content.
 */
package cn.syvatec.gtc.account.ui.util;

import cn.syvatec.gtc.account.ui.vo.LayPage;

import org.springframework.data.domain.Page;

public class LayPageBuilder {
    
    public static LayPage builder(Page page) {
        return new LayPage<>(page.getTotalElements(), page.getContent());
    }
    
}
