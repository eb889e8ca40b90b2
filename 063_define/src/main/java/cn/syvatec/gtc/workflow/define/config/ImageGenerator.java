/*
 * Wraps Flowable's diagram drawing in static helpers that each build a new
 * CustomProcessDiagramGenerator per call, so no generator state is shared between calls. The
 * two-argument-or-fewer createImage forms return a BufferedImage at a scale factor. The
 * list-taking forms return a PNG stream with the given activities, or activities and flows,
 * highlighted. createByteArrayForImage then encodes a BufferedImage into bytes through ImageIO.
 */
package cn.syvatec.gtc.workflow.define.config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.flowable.bpmn.model.BpmnModel;
import org.flowable.image.ProcessDiagramGenerator;

public class ImageGenerator {

    /**
     * 生成有向图
     *
     * @param bpmnModel
     * @return
     */
    public static BufferedImage createImage(BpmnModel bpmnModel) {
        ProcessDiagramGenerator diagramGenerator = new CustomProcessDiagramGenerator();
        // A scale factor of 1 draws the diagram at its unscaled size.
        return diagramGenerator.generatePngImage(bpmnModel, 1);
    }

    /**
     * 生成有向图
     *
     * @param bpmnModel
     * @param scaleFactor
     * @return
     */
    public static BufferedImage createImage(BpmnModel bpmnModel, double scaleFactor) {
        // The same scaleFactor goes both to the generator's constructor and to the draw call.
        ProcessDiagramGenerator diagramGenerator = new CustomProcessDiagramGenerator(scaleFactor);
        return diagramGenerator.generatePngImage(bpmnModel, scaleFactor);
    }

    /**
     * 返回图片
     *
     * @param bpmnModel
     * @param highLightedActivities
     * @return
     */
    public static InputStream createImage(BpmnModel bpmnModel, List<String> highLightedActivities) {
        ProcessDiagramGenerator diagramGenerator = new CustomProcessDiagramGenerator();
        // Only activities are highlighted here; the three-argument generateDiagram form takes no
        // flow list.
        return diagramGenerator.generateDiagram(bpmnModel,"PNG",highLightedActivities);
    }

    /**
     * 返回图片
     *
     * @param bpmnModel
     * @param highLightedActivities
     * @param highLightedFlows
     * @return
     */
    public static InputStream createImage(BpmnModel bpmnModel, List<String> highLightedActivities,
                                          List<String> highLightedFlows) {
        ProcessDiagramGenerator diagramGenerator = new CustomProcessDiagramGenerator();
        return diagramGenerator.generateDiagram(bpmnModel,  "PNG", highLightedActivities,highLightedFlows);
    }

    /**
     * 生成待办事项图片
     *
     * @param bpmnModel
     * @param highLightedActivities
     * @param highLightedFlows
     * @return 图片
     */
    public static InputStream createTaskImage(BpmnModel bpmnModel, List<String> highLightedActivities,
                                              List<String> highLightedFlows) {
        // Makes the same call as the four-argument createImage, so both return the same kind of
        // PNG stream.
        ProcessDiagramGenerator diagramGenerator = new CustomProcessDiagramGenerator();
        return diagramGenerator.generateDiagram(bpmnModel,  "PNG", highLightedActivities,highLightedFlows);
    }

    /**
     * BufferedImage to byte 数组
     *
     * @param image
     * @param imageType
     * @return
     */
    public static byte[] createByteArrayForImage(BufferedImage image, String imageType) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // If no ImageIO writer matches imageType, nothing is written and an empty array comes
            // back. An IOException here is dropped, and the method returns whatever bytes had
            // reached the stream.
            ImageIO.write(image, imageType, out);
        } catch (IOException e) {
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
            }
        }
        // Closing a ByteArrayOutputStream has no effect, so its bytes can still be read after the
        // close above.
        return out.toByteArray();
    }

}
