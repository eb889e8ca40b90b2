package cn.syvatec.gtc.workflow.define.modeler;

import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableDto;
import cn.syvatec.gtc.workflow.domain.define.dmn.DecisionTableSaveDto;

import java.io.IOException;
import java.util.List;

import org.flowable.ui.modeler.model.ModelRepresentation;
import org.springframework.web.multipart.MultipartFile;

/**
 * Dmn模型
 */
public interface ModelDmnService {
    /**
     * 获取一组decisionTables
     *
     * @param decisionTableIds
     * @return
     */
    List<DecisionTableDto> getDecisionTables(String[] decisionTableIds);

    /**
     * 根据decisionTableId获取decisionTable
     *
     * @param decisionTableId
     * @return
     */
    DecisionTableDto getDecisionTable(String decisionTableId);

    /**
     * 保存decisionTable
     *
     * @param userId
     * @param decisionTableId
     * @param decisionTableSaveDto
     * @return
     */
    DecisionTableDto saveDecisionTable(String userId, String decisionTableId, DecisionTableSaveDto decisionTableSaveDto);

    /**
     * 根据模型ID,获取DMN的Xml
     *
     * @param modelId
     * @return
     * @throws IOException
     */
    byte[] getDmnModelDmnXml(String modelId) throws IOException;

    /**
     * 根据历史ID，获取历史Dmn的Xml
     *
     * @param modelHistoryId
     * @return
     * @throws IOException
     */
    byte[] getHistoricDmnModelDmnXml(String modelHistoryId) throws IOException;

    /**
     * 上传DMN模型
     *
     * @param userId
     * @param file
     * @return
     */
    ModelRepresentation importDmnModel(String userId, MultipartFile file);

    /**
     * 上传Dmn模型，直接返回xml文本格式
     *
     * @param userId
     * @param file
     * @return
     */
    String importDmnModelText(String userId, MultipartFile file);

    /**
     * 部署Dmn文件
     *
     * @param modelId
     */
    void deployDmnModel(String modelId);
}
