/*
 * Declares ways to get a process diagram image, either written straight into an HTTP servlet
 * response or returned as a byte array. The lookup can go by definition id, instance id, model id
 * or a plain id.
 */
package cn.syvatec.gtc.workflow.define.service;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public interface ImageService {
    /**
     * This method declares Throwable, so callers must catch or pass on any error, not only checked
     * exceptions.
     */
    void showImage(String id, HttpServletResponse httpServletResponse) throws Throwable;

    void imageDetailPage(String taskId, HttpServletResponse httpServletResponse) throws IOException,Exception;

    void imageProcessDef(String processInsId, HttpServletResponse httpServletResponse) throws IOException,Exception;

    byte[] getImageByte(String processDefinitionId) throws Exception;

    byte[] getImageByteById(String id) throws IOException, Exception;

    byte[] getImageByteByInsId(String id) throws IOException, Exception;

    byte[] getImageByteByModelId(String modelId) throws IOException, Exception;
}
