/*
 * Copies a Flowable comment into an OpinionDto, adding the user's alias when a UserDto is given. A
 * null comment gives null, even when a user is passed.
 */
package cn.syvatec.gtc.workflow.manage.builder;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.manage.OpinionDto;

import org.flowable.engine.task.Comment;

public class OpinionDtoBuilder {
    public static OpinionDto build(Comment comment,UserDto userDto){
        OpinionDto dto = null;
        if(null !=comment){
            dto = new OpinionDto();
            dto.setProcessInsId(comment.getProcessInstanceId());
            dto.setTaskId(comment.getTaskId());
            dto.setUsername(comment.getUserId());
            dto.setOpinion(comment.getFullMessage());
            dto.setTime(comment.getTime());
            dto.setType(comment.getType());
            if(null != userDto){
                dto.setUserAlisa(userDto.getAlias());
            }
        }
        return dto;
    }
}
