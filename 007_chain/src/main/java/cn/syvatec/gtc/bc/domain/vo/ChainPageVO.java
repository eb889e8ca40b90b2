package cn.syvatec.gtc.bc.domain.vo;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * One page of chaincode records: their field names, the records and the bookmark of the next page.
 */
@Data
public class ChainPageVO {

    private String bookmark;

    private List<String> keys;

    private List<Map<String, String>> data;
}
