/*
 * Pages process instances, with project data, that match conditions parsed from a parameter
 * string. The content is converted to DTOs. The current user's process-instance collections are
 * then merged in, and each matching row is marked as collected.
 */
package cn.syvatec.gtc.portal.client.service.impl;

import cn.syvatec.gtc.clients.CollectionManagerClient;
import cn.syvatec.gtc.portal.client.service.ParticipateTaskService;
import cn.syvatec.gtc.portal.core.model.LayPage;
import cn.syvatec.gtc.portal.core.model.LayPageable;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.sso.domain.dto.UserCollectionDto;
import cn.syvatec.gtc.sso.domain.enums.CollectionTypeEnum;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskCustomExtendClient;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInsWithProjectDto;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;

@Service
public class ParticipateTaskServiceImpl  implements ParticipateTaskService {

    @Autowired
    ProcessTaskCustomExtendClient processTaskCustomExtendClient;

    @Autowired
    CollectionManagerClient collectionManagerClient;

    /**
     * 分页
     *
     * @param param
     * @param pageable
     * @return
     */
    @Override
    public  LayPage<ProcessInsWithProjectDto> page(String param, LayPageable pageable) {
        // 查询参数
        List<RequestCondition> requestConditions=CommonUtil.getRequestConditions(param,false,3);
        // The LayPageable page number is passed minus one. For example, a request for page 1 is
        // passed as 0.
        Page<Map<String, Object>> recordPage = processTaskCustomExtendClient.queryProcessInsWithProjectExcludeExtend(requestConditions, 1, pageable.getLimit(), pageable.getPage() - 1);
        List<ProcessInsWithProjectDto> extendDtos = CommonUtil.MapListTProcessInsWithProjectDtos(recordPage.getContent());
        //收藏辅助类，填充收藏类型
        if(CollectionUtils.isNotEmpty(extendDtos)) {
            // The user lookup and the collection query are skipped when the page is empty.
            String username = CommonUtil.getUser().getUsername();
            List<UserCollectionDto> userCollectionDtos = collectionManagerClient.listUserCollectionByType(username, CollectionTypeEnum.PROCESS_INSTANTS.getValue());
            if (CollectionUtils.isNotEmpty(userCollectionDtos)) {
                userCollectionDtos.forEach(userCollectionDto -> {
                    for(ProcessInsWithProjectDto dto : extendDtos){
                        // A collection matches a row when its code equals the row's process
                        // instance id.
                        if(StringUtils.equals(userCollectionDto.getCode(),dto.getProcInsId())){
                            // 设置收藏文字
                            dto.setText1("collection");
                            //设置收藏时间
                            dto.setText2(userCollectionDto.getExt2());
                            // 设置收藏的自定义标签
                            if (StringUtils.isNotBlank(userCollectionDto.getName())) {
                                // A non-blank custom label from the collection replaces the
                                // displayed process instance name.
                                dto.setProcessInstanceName(userCollectionDto.getName());
                            }
                            // Only the first row with a matching id is marked for each collection
                            // entry, even if the same instance appears on the page more than once.
                            break;
                        }
                    }
                });
            }
        }
        // The total comes from the remote page, not from the size of the converted list.
        return new LayPage<>(recordPage.getTotalElements(), extendDtos);
    }
}
