package cn.syvatec.gtc.workflow.domain.define.rest;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Result of bringing back an older model version: the referenced models that could not be resolved.
 */
@Data
public class ReviveModelResultRepresentationView implements Serializable {
    private List<UnresolveModel> unresolvedModels;

    /**
     * A referenced model that could not be resolved.
     */
    @Data
    public static class UnresolveModel implements Serializable {
        private String id;
        private String name;
        private String createdBy;
    }
}
