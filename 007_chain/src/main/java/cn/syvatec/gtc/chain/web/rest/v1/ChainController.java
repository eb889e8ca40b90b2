/*
 * Exposes two POST endpoints that send a ChainOptionDTO to either the Fabric or the Ali Fabric
 * service, chosen on each request from the configured platform string, and wrap the returned
 * string as the data of a ChainResultDTO. The invoke path calls a service's invokeBlockChain for
 * data changes, and the query path calls queryBlockChain for current and historical data. Both use
 * the same platform selection and error handling, so an exception from a service comes back as a
 * failure result instead of propagating to the caller.
 */
package cn.syvatec.gtc.chain.web.rest.v1;

import cn.syvatec.gtc.bc.domain.dto.ChainOptionDTO;
import cn.syvatec.gtc.bc.domain.dto.ChainResultDTO;
import cn.syvatec.gtc.bc.domain.enums.BlockChainPlatform;
import cn.syvatec.gtc.chain.property.BlockChainProperties;
import cn.syvatec.gtc.chain.service.AliFabricService;
import cn.syvatec.gtc.chain.service.FabricService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/v1/chain")
@Api(value = "ChainController", tags = "链码调用")
public class ChainController {
    /**
     * Its platform value is read on every request, so it alone decides which service handles a
     * call.
     */
    @Autowired
    private BlockChainProperties blockChainProperties;
    @Autowired
    private FabricService fabricService;
    @Autowired
    private AliFabricService aliFabricService;

    /**
     * 提交保存操作
     */
    @ApiOperation(value = "提交保存等数据变更操作")
    @PostMapping("/invoke")
    public ChainResultDTO invokeChainCode(@RequestBody ChainOptionDTO chainOptionDTO) {
        ChainResultDTO resultDTO = new ChainResultDTO();
        try {
            // The test asks whether the enum name ends with the configured value, ignoring case:
            // "fabric" matches "FABRIC" here, while "ali_fabric" is longer than "FABRIC" and falls
            // through to the next branch.
            if( StringUtils.endsWithIgnoreCase(BlockChainPlatform.FABRIC.name(), blockChainProperties.getPlatform())) {
                String data = fabricService.invokeBlockChain(chainOptionDTO);
                resultDTO.setData(data);
            } else if (StringUtils.endsWithIgnoreCase(BlockChainPlatform.ALI_FABRIC.name(), blockChainProperties.getPlatform())) {
                String data = aliFabricService.invokeBlockChain(chainOptionDTO);
                resultDTO.setData(data);
            } else {
                // No platform matched: the result is marked FAILURE with the platform appended to
                // the message, and no data is set.
                resultDTO.setCode(ChainResultDTO.ResultCode.FAILURE.intValue()).setMsg("not support platform for".concat(blockChainProperties.getPlatform()));
            }
        } catch (Exception e) {
            // Any exception raised during selection or inside a service is turned into a FAILURE
            // result carrying that exception's message.
            resultDTO.setCode(ChainResultDTO.ResultCode.FAILURE.intValue()).setMsg(e.getMessage());
        }

        return resultDTO;
    }

    /**
     * 查询操作
     */
    @ApiOperation(value = "当前数据及历史数据查询操作")
    @PostMapping("/query")
    public ChainResultDTO queryByChainCode(@RequestBody ChainOptionDTO chainOptionDTO) {
        ChainResultDTO resultDTO = new ChainResultDTO();
        try {
            // The order matters here as in invoke: "fabric" is also a suffix of "ALI_FABRIC", so
            // FABRIC has to be tested first to win.
            if (StringUtils.endsWithIgnoreCase(BlockChainPlatform.FABRIC.name(), blockChainProperties.getPlatform())) {
                String data = fabricService.queryBlockChain(chainOptionDTO);
                resultDTO.setData(data);
            } else if (StringUtils.endsWithIgnoreCase(BlockChainPlatform.ALI_FABRIC.name(), blockChainProperties.getPlatform())) {
                String data = aliFabricService.queryBlockChain(chainOptionDTO);
                resultDTO.setData(data);
            } else {
                resultDTO.setCode(ChainResultDTO.ResultCode.FAILURE.intValue()).setMsg("not support platform for".concat(blockChainProperties.getPlatform()));
            }
        } catch (Exception e) {
            resultDTO.setCode(ChainResultDTO.ResultCode.FAILURE.intValue()).setMsg(e.getMessage());
        }

        return resultDTO;
    }

}
