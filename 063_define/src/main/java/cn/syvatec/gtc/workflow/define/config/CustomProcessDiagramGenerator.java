package cn.syvatec.gtc.workflow.define.config;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import org.flowable.bpmn.model.BpmnModel;
import org.flowable.image.impl.DefaultProcessDiagramGenerator;

/**
 * The diagram generator of the define service: the short generateDiagram calls draw the labels
 * with a font that holds Chinese characters instead of the default Arial.
 */
public class CustomProcessDiagramGenerator extends DefaultProcessDiagramGenerator {

    private static final String FONT_NAME = "SansSerif";

    public CustomProcessDiagramGenerator() {
        super();
    }

    public CustomProcessDiagramGenerator(double scaleFactor) {
        super(scaleFactor);
    }

    @Override
    public InputStream generateDiagram(BpmnModel bpmnModel, String imageType, List<String> highLightedActivities) {
        return generateDiagram(bpmnModel, imageType, highLightedActivities, Collections.<String>emptyList());
    }

    @Override
    public InputStream generateDiagram(BpmnModel bpmnModel, String imageType, List<String> highLightedActivities,
                                       List<String> highLightedFlows) {
        return generateDiagram(bpmnModel, imageType, highLightedActivities, highLightedFlows,
                FONT_NAME, FONT_NAME, FONT_NAME, null, 1.0);
    }
}
