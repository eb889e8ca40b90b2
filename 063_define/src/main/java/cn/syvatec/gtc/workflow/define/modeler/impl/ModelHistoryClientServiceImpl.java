/*
 * Lists a model's earlier versions and revives one as the newest version. The list reads history
 * rows from ModelHistoryRepository, sorts them newest first, and drops those marked removed. A
 * revive accepts only one action name and hands the history entry to ModelService with the acting
 * user and comment.
 */
package cn.syvatec.gtc.workflow.define.modeler.impl;

import cn.syvatec.gtc.workflow.define.modeler.ModelHistoryClientService;

import java.util.ArrayList;
import java.util.List;

import org.flowable.idm.api.User;
import org.flowable.ui.common.model.BaseRestActionRepresentation;
import org.flowable.ui.common.model.ResultListDataRepresentation;
import org.flowable.ui.common.service.exception.BadRequestException;
import org.flowable.ui.modeler.domain.ModelHistory;
import org.flowable.ui.modeler.model.ModelRepresentation;
import org.flowable.ui.modeler.model.ReviveModelResultRepresentation;
import org.flowable.ui.modeler.repository.ModelHistoryRepository;
import org.flowable.ui.modeler.serviceapi.ModelService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Earlier versions of a model and bringing one back as the newest version.
 */
@Service
public class ModelHistoryClientServiceImpl implements ModelHistoryClientService {

    /**
     * The only action name executeProcessModelHistoryAction accepts.
     */
    private static final String ACTION_USE_AS_NEW_VERSION = "useAsNewVersion";

    @Autowired
    private ModelService modelService;
    @Autowired
    private ModelHistoryRepository modelHistoryRepository;

    /**
     * Newest first; with "deleted" (includeLatestVersion) the current version leads the list.
     */
    @Override
    public ResultListDataRepresentation getModelHistoryCollection(String modelId, Boolean deleted) {
        List<ModelRepresentation> versions = new ArrayList<>();
        // Boolean.TRUE.equals treats null like false, so a missing flag leaves the current version
        // out.
        if (Boolean.TRUE.equals(deleted)) {
            versions.add(modelService.getModelRepresentation(modelId));
        }
        List<ModelHistory> histories = modelHistoryRepository.findByModelId(modelId);
        // Sorted by descending version, e.g. histories 1, 3, 2 come out as 3, 2, 1.
        histories.sort((a, b) -> Integer.compare(b.getVersion(), a.getVersion()));
        for (ModelHistory history : histories) {
            // A history entry with a removal date is left out of the list.
            if (history.getRemovalDate() == null) {
                versions.add(new ModelRepresentation(history));
            }
        }
        return new ResultListDataRepresentation(versions);
    }

    @Override
    public ModelRepresentation getProcessModelHistory(String modelId, String modelHistoryId) {
        return new ModelRepresentation(modelService.getModelHistory(modelId, modelHistoryId));
    }

    @Override
    public ReviveModelResultRepresentation executeProcessModelHistoryAction(String modelId, String modelHistoryId, User currentUser,
                                                                           BaseRestActionRepresentation actionRepresentation) {
        // Any other action, including null, is rejected before the history is loaded.
        if (!ACTION_USE_AS_NEW_VERSION.equals(actionRepresentation.getAction())) {
            throw new BadRequestException("Invalid action to execute on model history " + modelHistoryId + ": " + actionRepresentation.getAction());
        }
        ModelHistory history = modelService.getModelHistory(modelId, modelHistoryId);
        // The revive is done by ModelService, with the comment taken from the request body.
        return modelService.reviveProcessModelHistory(history, currentUser, actionRepresentation.getComment());
    }
}
