/*
 * Picks one ExternalOperationStrategy from an InteractionAction at construction and forwards
 * doOperation calls to it. The chosen strategy sits in one field that Lombok's @Data also exposes
 * through a getter and setter, so it can be swapped later. Callers should check isNotNullStrategy
 * before doOperation, because an action with no case here leaves that field null.
 */
package cn.syvatec.gtc.control.common.service.impl.external.strategy;

import cn.syvatec.gtc.control.common.dto.interaction.InteractionRequestDto;
import cn.syvatec.gtc.control.common.dto.interaction.InteractionResponseDto;
import cn.syvatec.gtc.control.common.enums.data.InteractionAction;
import cn.syvatec.gtc.control.common.enums.data.InteractionBusiType;
import cn.syvatec.gtc.control.common.service.interf.external.ExternalOperationStrategy;
import lombok.Data;

@Data
public class OperationContext{
     private ExternalOperationStrategy strategy;

    public OperationContext(InteractionAction interactionAction){
        // A null action makes this enum switch throw NullPointerException.
        switch (interactionAction){
            case SHANGBAO:
                this.strategy=new OperationAdd();
                break;
            case DELETE:
                this.strategy=new OperationDelete();
                break;
            case UPDATE:
                this.strategy=new OperationUpdate();
                break;
            case SELECT:
                this.strategy=new OperationSelect();
                break;
            default:
                // Any action outside the four cases leaves strategy null and raises no error here.
                break;
        }
    }

    public boolean isNotNullStrategy(){
        return strategy!=null;
    }

    public InteractionResponseDto<Object> doOperation(InteractionBusiType interactionBusiType, InteractionRequestDto interactionRequestDto){
        // Passes both arguments through unchanged; with a null strategy this throws
        // NullPointerException.
        return  strategy.doOperation(interactionBusiType,interactionRequestDto);
    };
}
