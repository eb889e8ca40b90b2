/*
 * Returns, through ModelRelationRepository, the information of each model that names the given
 * model as its child.
 */
package cn.syvatec.gtc.workflow.define.modeler.impl;

import cn.syvatec.gtc.workflow.define.modeler.ModelRelationClientService;

import java.util.List;

import org.flowable.ui.modeler.domain.ModelInformation;
import org.flowable.ui.modeler.repository.ModelRelationRepository;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The models that refer to a model (its parents).
 */
@Service
public class ModelRelationClientServiceImpl implements ModelRelationClientService {

    @Autowired
    private ModelRelationRepository modelRelationRepository;

    @Override
    public List<ModelInformation> getModelRelations(String modelId) {
        // The given id is matched as the child, so the result lists the models that refer to it.
        return modelRelationRepository.findModelInformationByChildModelId(modelId);
    }
}
