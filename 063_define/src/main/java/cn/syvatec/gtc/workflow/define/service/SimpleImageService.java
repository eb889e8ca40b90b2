/*
 * Declares the four byte-array image lookups that ImageService also has, without its
 * servlet-response methods, so callers get raw image bytes only.
 */
package cn.syvatec.gtc.workflow.define.service;

import java.io.IOException;

public interface SimpleImageService {
    byte[] getImageByte(String processDefinitionId) throws Exception;

    byte[] getImageByteById(String id) throws IOException, Exception;

    byte[] getImageByteByInsId(String id) throws IOException, Exception;

    byte[] getImageByteByModelId(String modelId) throws IOException, Exception;
}
