/*
 * Streams process diagram images into the HTTP response. Three handlers fetch image bytes from
 * ImageClient for a process definition, a task or a process instance. Each wraps the bytes in an
 * input stream and passes it with the response stream to copyPic, which copies the data and closes
 * both streams. The model handler instead sets the image/png content type and writes the byte
 * array directly. Every handler catches any exception, logs it, and sets a 500 status rather than
 * letting the exception propagate.
 */
package cn.syvatec.gtc.workflow.ui.web.define;

import cn.syvatec.gtc.workflow.clients.define.v1.ImageClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 流程图片
 */
@RestController
@RequestMapping("ui/v1")
public class ImageController {

    /**
     * Logger shared by all handlers and by copyPic.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ImageController.class);

    /**
     * Remote client whose methods return wrappers. The image bytes are read from each wrapper's
     * body.
     */
    @Autowired
    private ImageClient imageClient;

    /**
     * 查看流程定义图片
     * @param processId 流程定义id
     * @param response 返回的流
     */
    @RequestMapping(value="/images/{processId}/process",method = RequestMethod.GET)
    public void showImage(@PathVariable("processId") String processId, HttpServletResponse response) {
        try {
            // A null body makes ByteArrayInputStream throw NullPointerException, which the catch
            // below logs and answers with an error status.
            byte[] bytes = imageClient.getBPMImageByte(processId).getBody();
            InputStream in = new ByteArrayInputStream(bytes);
            OutputStream out = null;
            out = response.getOutputStream();
            // copyPic closes the response stream after copying, so nothing can be written to this
            // response afterwards.
            copyPic(in, out);
        } catch (Exception e) {
            // Failures are logged and reported to the client with an error status.
            LOGGER.error(e.getMessage(), e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * 查看高亮任务
     * @param taskId 任务id
     * @param response 返回的流
     */
    @RequestMapping(value="/images/{taskId}/task",method = RequestMethod.GET)
    public void imageDetailPage(@PathVariable("taskId") String taskId, HttpServletResponse response) {
        try {
            // Same flow as showImage, but the bytes are the highlighted image for the given task
            // id. As in showImage, no content type is set here.
            byte[] bytes = imageClient.imageHighLightedByte(taskId).getBody();
            InputStream in = new ByteArrayInputStream(bytes);
            OutputStream out = null;
            out = response.getOutputStream();
            copyPic(in, out);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * 查看流程实例图片
     * @param processInsId 流程实例id
     * @param response 返回的流
     */
    @RequestMapping(value="/images/{processInsId}/processIns",method = RequestMethod.GET)
    public void imageProcessDef(@PathVariable("processInsId") String processInsId, HttpServletResponse response) {
        try {
            // Same flow again, with the image looked up by process instance id.
            byte[] bytes = imageClient.imageProcessInsByte(processInsId).getBody();
            InputStream in = new ByteArrayInputStream(bytes);
            OutputStream out = null;
            out = response.getOutputStream();
            copyPic(in, out);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * 查看模型
     * @param modelId 模型id
     * @param response 返回的流
     */
    @RequestMapping(value="/images/{modelId}/model",method = RequestMethod.GET)
    public void imageProcessModel(@PathVariable("modelId") String modelId, HttpServletResponse response) {
        try {
            byte[] bytes = imageClient.getImageByteByModelId(modelId).getBody();
            // The content type is set before the output stream is obtained and written, so it goes
            // into the response header.
            response.setContentType("image/png");
            OutputStream out = response.getOutputStream();
            // The whole array is written in one call. A null body throws NullPointerException
            // here, which the catch block turns into a 500 status.
            out.write(bytes);
            out.close();
            out.flush();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }


    /**
     * Copies every byte from in to out with IOUtils.copy. An IOException during the copy is only
     * logged and not rethrown, so the calling handler does not set an error status for it. The
     * finally block closes both streams whether or not the copy succeeded.
     */
    private void copyPic(InputStream in, OutputStream out) {
        try {
            IOUtils.copy(in, out);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        } finally {
            // closeQuietly swallows any failure on close. The output is closed first, then the
            // input.
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
        }
    }
}
