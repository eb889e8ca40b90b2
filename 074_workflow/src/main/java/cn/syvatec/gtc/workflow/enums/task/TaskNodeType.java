/*
 * Names task node kinds with camelCase values: activity, parallel and sequential behaviours, three
 * gateway kinds, end events, read and help tasks, their uncompleted sub-task forms, plus UNKNOWN.
 * value returns the string unchanged.
 */
package cn.syvatec.gtc.workflow.enums.task;

/**
 * Kinds of task nodes.
 */
public enum TaskNodeType {
    ACTIVITY_BEHAVIOR("activityBehavior"),
    PARALLEL_BEHAVIOR("parallelBehavior"),
    SEQUENTIAL_BEHAVIOR("sequentialBehavior"),
    EXCLUSIVE_GATEWAY("exclusiveGateway"),
    PARALLEL_GATEWAY("parallelGateway"),
    INCLUSIVE_GATEWAY("inclusiveGateway"),
    END_EVENT("endEvent"),
    READ_TASK("readTask"),
    HELP_TASK("helpTask"),
    SUB_READ_TASK_UNCOMPLETE("subReadTaskUncomplete"),
    SUB_HELP_TASK_UNCOMPLETE("subHelpTaskUncomplete"),
    UNKNOWN("unknown");

    private final String value;

    TaskNodeType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
