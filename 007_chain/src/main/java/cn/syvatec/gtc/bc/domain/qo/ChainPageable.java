package cn.syvatec.gtc.bc.domain.qo;

import lombok.Data;

/**
 * Page query of chaincode data: rich-query selector, page size and the bookmark of the last page.
 */
@Data
public class ChainPageable {

    private String channelId;

    private String chainCodeId;

    private String chainCodeVersion;

    private String funcName;

    private String selector;

    private Integer size;

    private String bookmark;
}
