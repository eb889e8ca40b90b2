/*
 * Implements the strategy that OperationContext picks for the DELETE action; the business type and
 * request are not read.
 */
package cn.syvatec.gtc.control.common.service.impl.external.strategy;

import cn.syvatec.gtc.control.common.dto.interaction.InteractionRequestDto;
import cn.syvatec.gtc.control.common.dto.interaction.InteractionResponseDto;
import cn.syvatec.gtc.control.common.enums.data.InteractionBusiType;
import cn.syvatec.gtc.control.common.service.interf.external.ExternalOperationStrategy;

public class OperationDelete  implements ExternalOperationStrategy {

    @Override
    public InteractionResponseDto<Object> doOperation(InteractionBusiType interactionBusiType, InteractionRequestDto interactionRequestDto) {
        // Every call returns null, so callers must check the result before reading it.
        return  null;
    }
}
