/*
 * Returns the deployment-cache entry for a process definition id, running the deployment's
 * deployers again before reading the cache. It loads the definition, passes Flowable 5 definitions
 * to the compatibility handler, and otherwise reloads the deployment entity, marks it not new and
 * runs every configured deployer over it. Only then does it read the entry from the process
 * definition cache. The deployers run every time, even when an entry for the id is already cached.
 */
package cn.syvatec.gtc.workflow.manage.command;

import java.util.List;

import org.flowable.common.engine.api.FlowableException;
import org.flowable.common.engine.api.FlowableObjectNotFoundException;
import org.flowable.common.engine.impl.EngineDeployer;
import org.flowable.common.engine.impl.interceptor.Command;
import org.flowable.common.engine.impl.interceptor.CommandContext;
import org.flowable.common.engine.impl.persistence.deploy.DeploymentCache;
import org.flowable.engine.impl.cfg.ProcessEngineConfigurationImpl;
import org.flowable.engine.impl.persistence.deploy.DeploymentManager;
import org.flowable.engine.impl.persistence.deploy.ProcessDefinitionCacheEntry;
import org.flowable.engine.impl.persistence.entity.DeploymentEntity;
import org.flowable.engine.impl.persistence.entity.DeploymentEntityManager;
import org.flowable.engine.impl.persistence.entity.ProcessDefinitionEntityManager;
import org.flowable.engine.impl.util.CommandContextUtil;
import org.flowable.engine.impl.util.Flowable5Util;
import org.flowable.engine.repository.ProcessDefinition;

public class GetProcessDefinitionCacheEntryCmd implements Command<ProcessDefinitionCacheEntry> {
    protected String processDefinitionId;

    public GetProcessDefinitionCacheEntryCmd(String processDefinitionId) {
        this.processDefinitionId = processDefinitionId;
    }

    @Override
    public ProcessDefinitionCacheEntry execute(CommandContext commandContext) {
        DeploymentManager deploymentManager = CommandContextUtil.getProcessEngineConfiguration().getDeploymentManager();
        ProcessDefinitionEntityManager processDefinitionEntityManager= CommandContextUtil.getProcessDefinitionEntityManager();
        ProcessDefinition processDefinition = processDefinitionEntityManager.findById(processDefinitionId);

        // An unknown id fails with FlowableObjectNotFoundException before any deployment or cache
        // work is done.
        if (processDefinition == null) {
            throw new FlowableObjectNotFoundException("no deployed process definition found with id '" + processDefinitionId + "'", ProcessDefinition.class);
        }

        // This local variable shadows the field with the id read back from the loaded definition.
        // The cache lookup below uses this value.
        String processDefinitionId = processDefinition.getId();
        String deploymentId = processDefinition.getDeploymentId();
        DeploymentCache<ProcessDefinitionCacheEntry> processDefinitionCache = deploymentManager.getProcessDefinitionCache();
        ProcessEngineConfigurationImpl processEngineConfiguration = deploymentManager.getProcessEngineConfiguration();

        // Flowable 5 definitions are returned from the compatibility handler and never reach the
        // deployers.
        if (Flowable5Util.isFlowable5ProcessDefinition(processDefinition, processEngineConfiguration)) {
            return Flowable5Util.getFlowable5CompatibilityHandler().resolveProcessDefinition(processDefinition);
        }

        final List<EngineDeployer> deployers = deploymentManager.getDeployers();
        DeploymentEntityManager deploymentEntityManager = deploymentManager.getDeploymentEntityManager();
        // The deployment named by the definition must exist, because setNew is called on the
        // result without a null check.
        DeploymentEntity deployment = deploymentEntityManager.findById(deploymentId);
        // Marking the deployment not new lets the deployers handle it as an already stored
        // deployment rather than as a fresh one.
        deployment.setNew(false);
        for (EngineDeployer deployer : deployers) {
            // Each deployer runs with no deployment settings, in the order the deployment manager
            // lists them.
            deployer.deploy(deployment, null);
        }

        ProcessDefinitionCacheEntry cachedProcessDefinition = processDefinitionCache.get(processDefinitionId);
        // If no deployer placed the entry in the cache, a FlowableException naming the deployment
        // and the definition is thrown.
        if (cachedProcessDefinition == null) {
            throw new FlowableException("deployment '" + deploymentId + "' didn't put process definition '" + processDefinitionId + "' in the cache");
        }
        return cachedProcessDefinition;
    }
}
