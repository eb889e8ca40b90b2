/*
 * Contract for the add, delete, update and select strategies that OperationContext chooses; each
 * takes a business type and request DTO and returns an InteractionResponseDto.
 */
package cn.syvatec.gtc.control.common.service.interf.external;

import cn.syvatec.gtc.control.common.dto.interaction.InteractionRequestDto;
import cn.syvatec.gtc.control.common.dto.interaction.InteractionResponseDto;
import cn.syvatec.gtc.control.common.enums.data.InteractionBusiType;

public interface ExternalOperationStrategy {
     /**
         * 操作接口,根据业务类型 查询结果
         * @param interactionBusiType  业务类型
         * @param interactionRequestDto 请求数据格式
         * @return
         */

    InteractionResponseDto<Object> doOperation(InteractionBusiType interactionBusiType, InteractionRequestDto interactionRequestDto);
}
