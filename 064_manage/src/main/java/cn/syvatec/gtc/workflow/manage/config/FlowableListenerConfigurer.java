/*
 * Registers AppointTaskListener with the Flowable runtime once the Spring application has started,
 * so that it receives only the task-created events fired after startup.
 */
package cn.syvatec.gtc.workflow.manage.config;

import cn.syvatec.gtc.workflow.manage.utils.listener.AppointTaskListener;

import org.flowable.engine.RuntimeService;
import org.flowable.common.engine.api.delegate.event.FlowableEngineEventType;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

@Component
public class FlowableListenerConfigurer implements ApplicationRunner {
    @Autowired
    AppointTaskListener appointTaskListener;

    @Autowired
    RuntimeService runtimeService;

    /**
     * Runs as an ApplicationRunner, so the listener is added after the context is fully built.
     */
    @Override
    public void run(ApplicationArguments args) throws Exception {
        //flowable监听
        runtimeService.addEventListener(appointTaskListener,  FlowableEngineEventType.TASK_CREATED);
    }

}
