package cn.syvatec.gtc.landplan.examine.service.interf;

import java.util.Map;

/**
 * Unlike the other services, this one is not tied to an entity and returns its result as a String.
 */
public interface ProjectReviewService {
    /**
     * 上传一个项目文件，返回审查结果数据。state成功则，则flies为文件后台路径。反之则message 为失败原因
     *
     * 说明：例如上传审查后写入项目库，则需要flies中文件路径 +上传docx到文件后台（例如galaxy），获取id Api
     *
     * @param params    1.用户名filecreator（非必传） 2. 项目名proName（必传） 3.文件flies （必传）
     * @return ghb 项目审查结果
     */
    String ProjectReview(Map<String,Object> params);
}
