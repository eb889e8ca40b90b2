package cn.syvatec.gtc.bc.domain.vo;

import lombok.Data;

/**
 * A chaincode as the peer lists it ("Name: x, Version: y, Path: z, Id: i") or as found locally.
 */
@Data
public class ChainCodeVO {

    private String name;

    private String version;

    private String path;

    private String id;

    private String input;

    private String escc;

    private String vscc;

    private String status;
}
