package cn.syvatec.gtc.workflow.domain.define;

import java.io.Serializable;
import lombok.Data;

/**
 * Status and category of a model (same id as the model).
 */
@Data
public class ModelStatus implements Serializable {
    private String id;
    private String modelStatusKey;
    private String modelStatusName;
    private String modelCategoryKey;
    private String modelCategoryName;
}
