package cn.syvatec.gtc.workflow.domain.manage;

import lombok.Data;

import java.io.Serializable;

@Data
public class ProcessType implements Serializable {
}
