package cn.syvatec.gtc.workflow.domain.statistics;

import lombok.Data;

import java.io.Serializable;

@Data
public class MyProcData implements Serializable {
}
