/*
 * Creates and stores one Flowable comment for a task and its process instance under a user the
 * caller names. It runs inside the command context that the engine's command executor passes to
 * execute. The entity is filled in full (type, time, ids, action and both message forms) before
 * the single insert, and the inserted entity is returned as the Comment.
 */
package cn.syvatec.gtc.workflow.manage.command;

import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.engine.impl.persistence.entity.CommentEntity;
import org.flowable.engine.impl.persistence.entity.CommentEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.engine.task.Comment;
import org.flowable.engine.task.Event;

/**
 * Adds a comment of a type to a task and its process instance in the name of the given user
 * (the engine's own command takes the user from the engine's thread).
 */
public class AddCommentCmd implements Command<Comment> {

    private final String taskId;
    private final String processInstanceId;
    private final String type;
    private final String message;
    private final String username;

    public AddCommentCmd(String taskId, String processInstanceId, String type, String message, String username) {
        this.taskId = taskId;
        this.processInstanceId = processInstanceId;
        this.type = type;
        this.message = message;
        this.username = username;
    }

    @Override
    public Comment execute(CommandContext commandContext) {
        CommentEntityManager commentEntityManager = CommandContextUtil.getCommentEntityManager(commandContext);
        CommentEntity comment = commentEntityManager.create();
        comment.setUserId(username);
        // A null type falls back to the engine's plain comment type.
        comment.setType(type == null ? CommentEntity.TYPE_COMMENT : type);
        // The time is read from the engine's clock, so it follows any clock set on the engine
        // configuration.
        comment.setTime(CommandContextUtil.getProcessEngineConfiguration(commandContext).getClock().getCurrentTime());
        comment.setTaskId(taskId);
        comment.setProcessInstanceId(processInstanceId);
        comment.setAction(Event.ACTION_ADD_COMMENT);
        String eventMessage = message == null ? "" : message.replaceAll("\\s+", " ");
        // The text is cut only when it is longer than 163 characters: a 200-character text keeps
        // its first 160 plus "...", 163 in all, while a text of exactly 163 stays whole.
        if (eventMessage.length() > 163) {
            eventMessage = eventMessage.substring(0, 160) + "...";
        }
        comment.setMessage(eventMessage);
        // The full text keeps its original spacing and may be null.
        comment.setFullMessage(message);
        commentEntityManager.insert(comment);
        return comment;
    }
}
