package cn.syvatec.gtc.workflow.domain.define.rest;

import java.io.Serializable;
import lombok.Data;

/**
 * A model that refers to another model: its id, name and type.
 */
@Data
public class ModelInformationView implements Serializable {
    private String id;
    private String name;
    private Integer modelType;
}
