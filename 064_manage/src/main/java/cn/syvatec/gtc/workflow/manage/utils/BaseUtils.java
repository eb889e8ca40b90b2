package cn.syvatec.gtc.workflow.manage.utils;

import cn.syvatec.gtc.workflow.enums.task.TaskNodeType;

import java.util.Collection;
import java.util.regex.Pattern;

import org.flowable.bpmn.model.EndEvent;
import org.flowable.bpmn.model.ExclusiveGateway;
import org.flowable.bpmn.model.FlowElement;
import org.flowable.bpmn.model.FormProperty;
import org.flowable.bpmn.model.InclusiveGateway;
import org.flowable.bpmn.model.MultiInstanceLoopCharacteristics;
import org.flowable.bpmn.model.ParallelGateway;
import org.flowable.bpmn.model.UserTask;

/**
 * Small helpers of the manage service: node kinds of the process model, texts and collections.
 */
public class BaseUtils {

    private static final Pattern BLANK = Pattern.compile("\\s*|\t|\r|\n");

    private BaseUtils() {
    }

    /**
     * The kind of a model node: a user task (single, parallel or sequential multi-instance), a
     * gateway, an end event; anything else (or none) is UNKNOWN.
     */
    public static TaskNodeType getNodeType(FlowElement element) {
        if (element instanceof UserTask) {
            MultiInstanceLoopCharacteristics loop = ((UserTask) element).getLoopCharacteristics();
            if (loop == null) {
                return TaskNodeType.ACTIVITY_BEHAVIOR;
            }
            return loop.isSequential() ? TaskNodeType.SEQUENTIAL_BEHAVIOR : TaskNodeType.PARALLEL_BEHAVIOR;
        }
        if (element instanceof ExclusiveGateway) {
            return TaskNodeType.EXCLUSIVE_GATEWAY;
        }
        if (element instanceof ParallelGateway) {
            return TaskNodeType.PARALLEL_GATEWAY;
        }
        if (element instanceof InclusiveGateway) {
            return TaskNodeType.INCLUSIVE_GATEWAY;
        }
        if (element instanceof EndEvent) {
            return TaskNodeType.END_EVENT;
        }
        return TaskNodeType.UNKNOWN;
    }

    /**
     * Whether a node is one that people handle (a user task), as opposed to gateways and events.
     */
    public static boolean isActivityNode(FlowElement element) {
        return element instanceof UserTask;
    }

    /**
     * The value (variable) of the user task's form property with this id, or null.
     */
    public static String getFormProperty(String key, UserTask userTask) {
        if (userTask == null || userTask.getFormProperties() == null) {
            return null;
        }
        for (FormProperty property : userTask.getFormProperties()) {
            if (key.equals(property.getId())) {
                return property.getVariable();
            }
        }
        return null;
    }

    /**
     * Similarity of two texts from 0 to 1: one less the edit distance over the longer length.
     */
    public static float getSimilarityRatio(String str, String target) {
        String a = str == null ? "" : str;
        String b = target == null ? "" : target;
        int max = Math.max(a.length(), b.length());
        if (max == 0) {
            return 1F;
        }
        int[][] d = new int[a.length() + 1][b.length() + 1];
        for (int i = 0; i <= a.length(); i++) {
            d[i][0] = i;
        }
        for (int j = 0; j <= b.length(); j++) {
            d[0][j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                d[i][j] = Math.min(Math.min(d[i - 1][j] + 1, d[i][j - 1] + 1), d[i - 1][j - 1] + cost);
            }
        }
        return 1F - (float) d[a.length()][b.length()] / max;
    }

    /**
     * The message of an exception for a result, its class name when it has none.
     */
    public static String getErrorMsg(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
    }

    public static <T> T getFirstOneFromCollection(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        return collection.iterator().next();
    }

    /**
     * The text without spaces, tabs and line breaks.
     */
    public static String replaceBlank(String str) {
        if (str == null) {
            return null;
        }
        return BLANK.matcher(str).replaceAll("");
    }
}
