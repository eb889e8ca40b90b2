package cn.syvatec.gtc.bc.domain.dto;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * One chaincode call: channel, chaincode, function and its arguments.
 */
@Data
public class ChainOptionDTO {

    private String channelId;

    private String chainCodeId;

    private String chainCodeVersion;

    private String funcName;

    private List<String> args = new ArrayList<>();

    private String invokeChain;

    private ChainConnectDTO chainConnectDTO;
}
