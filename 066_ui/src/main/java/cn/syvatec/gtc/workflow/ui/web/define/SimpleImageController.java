/*
 * Serves process diagram images as raw response bytes, fetching each image as a byte array from
 * SimpleImageClient by process, task, process instance or model id. Three handlers wrap the bytes
 * in a stream and hand it to copyPic, which copies it to the servlet output and closes both
 * streams. The model handler writes the bytes directly and is the only one here that sets a PNG
 * content type. Every handler logs exceptions and sets status 500 when the response has not been
 * committed yet.
 */
package cn.syvatec.gtc.workflow.ui.web.define;

import cn.syvatec.gtc.workflow.clients.define.v2.SimpleImageClient;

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
 * Description: 流程图
 */

@RestController
@RequestMapping("ui/v2")

public class SimpleImageController {
    private final static Logger LOGGER = LoggerFactory.getLogger(ImageController.class);
    @Autowired
    private SimpleImageClient simpleImageClient;

    //根据流程定义or实例id插入流程现在节点
    @RequestMapping(value = "/images/{processId}/process", method = RequestMethod.GET)
    public void showImage(@PathVariable("processId") String processId, HttpServletResponse response) {
        // Any failure is logged at error level and answered with an error status when the
        // response is not yet committed.
        try {
            // A null or empty body means no image was found for this id.
            byte[] bytes = simpleImageClient.getBPMImageByte(processId).getBody();
            if (bytes == null || bytes.length == 0) {
                response.setStatus(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            // Wrapping the array lets copyPic stream it with IOUtils like the other handlers.
            InputStream in = new ByteArrayInputStream(bytes);
            OutputStream out = null;
            out = response.getOutputStream();
            copyPic(in, out);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            // Once part of the body has been flushed the status line is already sent, so the
            // status is only changed while the response is uncommitted.
            if (!response.isCommitted()) {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }

    }

    @RequestMapping(value = "/images/{taskId}/task", method = RequestMethod.GET)
    public void imageDetailPage(@PathVariable("taskId") String taskId, HttpServletResponse response) {
        try {
            // There is no empty check here; a null body makes the ByteArrayInputStream constructor
            // throw NullPointerException, which the catch turns into a 500.
            byte[] bytes = simpleImageClient.imageHighLightedByte(taskId).getBody();
            InputStream in = new ByteArrayInputStream(bytes);
            OutputStream out = null;
            out = response.getOutputStream();
            copyPic(in, out);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            if (!response.isCommitted()) {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }

    }

    @RequestMapping(value = "/images/{processInsId}/processIns", method = RequestMethod.GET)
    public void imageProcessDef(@PathVariable("processInsId") String processInsId, HttpServletResponse response) {
        try {
            // A null body is handled the same way as in the task handler: NullPointerException,
            // logged, then status 500.
            byte[] bytes = simpleImageClient.imageProcessInsByte(processInsId).getBody();
            InputStream in = new ByteArrayInputStream(bytes);
            OutputStream out = null;
            out = response.getOutputStream();
            copyPic(in, out);
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            if (!response.isCommitted()) {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }

    }


    @RequestMapping(value = "/images/{modelId}/model", method = RequestMethod.GET)
    public void imageProcessModel(@PathVariable("modelId") String modelId, HttpServletResponse response) {
        try {
            byte[] bytes = simpleImageClient.getImageByteByModelId(modelId).getBody();
            // The content type is set before the output stream is obtained, so it goes out with
            // the headers.
            response.setContentType("image/png");
            OutputStream out = response.getOutputStream();
            // A null body throws NullPointerException here and ends in the catch block.
            out.write(bytes);
            out.close();
            out.flush();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            if (!response.isCommitted()) {
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
    }


    /**
     * An IOException during the copy is logged and swallowed, so callers' catch blocks never see
     * it and the response keeps whatever status it had. Closing the output stream closes the
     * servlet response stream.
     */
    private void copyPic(InputStream in, OutputStream out) {
        try {
            IOUtils.copy(in, out);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
        } finally {
            IOUtils.closeQuietly(out);
            IOUtils.closeQuietly(in);
        }
    }

}
