package cn.syvatec.gtc.workflow.manage.service;

import cn.syvatec.gtc.workflow.domain.manage.ProcessInsExtendDto;

import java.util.List;

/**
 * @description 流程拓展表service
 *
 */
@Deprecated
public interface ProcessInsExtendService {
    /**
     * 获取拓展字段
     * @param processInsId
     * @return
     */
    List<ProcessInsExtendDto> getProcessInsExtendList(String processInsId);

    /**
     * 新增拓展字段
     * @param processInsExtend
     * @return
     */
    boolean addProcessInsExtend(ProcessInsExtendDto processInsExtend);

    /**
     * 删除拓展字段
     * @param processInsId
     * @return
     */
    boolean deleteProcessInsExtend(String processInsId);

    /**
     * 保存流程拓展
     * @param processInsExtendDtos
     * @return
     */
    boolean saveProcessInsExtends(List<ProcessInsExtendDto> processInsExtendDtos);

    /**
     * 新增部分拓展字段
     * @param processInsExtend
     * @return
     */
    boolean addPartProcessInsExtend(ProcessInsExtendDto processInsExtend);
}
