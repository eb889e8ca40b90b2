package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import lombok.Data;

@Data
public class RuIdentitylink implements Serializable {
    private String id;
}
