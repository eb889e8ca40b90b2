package cn.syvatec.gtc.workflow.define.modeler;

import java.io.IOException;

import org.flowable.ui.modeler.model.ModelRepresentation;
import org.springframework.web.multipart.MultipartFile;

@SuppressWarnings({"JavadocType", "SpringJavaAutowiredMembersInspection"})
public interface ModelCmmnService {
    /**
     * 根据modelId获取case的流程文件
     *
     * @param modelId
     * @return
     * @throws IOException
     */
    byte[] getCaseModelCmmnXml(String modelId) throws IOException;

    /**
     * 根据 modelId 和 modelHistoryId 获取case的流程
     *
     * @param modelId
     * @param modelHistoryId
     * @return
     * @throws IOException
     */
    byte[] getHistoricCaseModelCmmnXml(String modelId, String modelHistoryId) throws IOException;

    /**
     * 上传模型
     *
     * @param userId
     * @param file
     * @return
     */
    ModelRepresentation importCaseModel(String userId, MultipartFile file);

    /**
     * 上传模型，直接返回xml文本格式
     *
     * @param userId
     * @param file
     * @return
     */
    String importCaseModelText(String userId, MultipartFile file);

    /**
     * 部署Cmmn文件
     *
     * @param modelId
     */
    void deployCmmmnModel(String modelId);
}
