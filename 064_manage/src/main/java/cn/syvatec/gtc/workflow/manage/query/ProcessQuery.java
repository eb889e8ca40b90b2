/*
 * Holds one BPMN Process and a CallActivity, plus lists of parent and child nodes of the same
 * type, so nodes can be linked into a graph and walked either way. Each setter returns this, so a
 * node can be built in one chained expression.
 */
package cn.syvatec.gtc.workflow.manage.query;

import java.util.ArrayList;
import java.util.List;

import org.flowable.bpmn.model.CallActivity;

/**
 * Description 流程对象查询类
 */
public class ProcessQuery {

    private org.flowable.bpmn.model.Process current;

    private CallActivity callActivity;

    /**
     * Starts as an empty list rather than null, so a caller can add to what getParent returns
     * without a null check. setParent replaces the list object itself.
     */
    private List<ProcessQuery> parent = new ArrayList<>();

    private List<ProcessQuery> children = new ArrayList<>();


    public org.flowable.bpmn.model.Process getCurrent() {
        return current;
    }

    public ProcessQuery setCurrent(org.flowable.bpmn.model.Process current) {
        this.current = current;
        return this;
    }

    public CallActivity getCallActivity() {
        return callActivity;
    }

    public ProcessQuery setCallActivity(CallActivity callActivity) {
        this.callActivity = callActivity;
        return this;
    }

    /**
     * Returns the held list itself, so adding to it changes this node's links.
     */
    public List<ProcessQuery> getParent() {
        return parent;
    }

    public ProcessQuery setParent(List<ProcessQuery> parent) {
        this.parent = parent;
        return this;
    }

    public List<ProcessQuery> getChildren() {
        return children;
    }

    public ProcessQuery setChildren(List<ProcessQuery> children) {
        this.children = children;
        return this;
    }
}
