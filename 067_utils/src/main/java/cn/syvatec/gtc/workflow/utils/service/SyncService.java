/*
 * Declares jobs that push statistics task and process records to ES, by two time strings, by the
 * current data, or by one id and type.
 */
package cn.syvatec.gtc.workflow.utils.service;

public interface SyncService {
    String syncStatisticsTaskToES(String startTimeLte,String  endTimeLte) throws Exception;

    String syncStatisticsProcToES(String startTimeLte,String  endTimeLte) throws Exception;

    String syncNowStatisticsTaskToES() throws Exception;

    String syncNowStatisticsProcToES() throws Exception;

    boolean syncRestartToEsById(String id,Integer type) throws Exception;
}
