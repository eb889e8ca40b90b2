/*
 * Serves the statistics page, table data for system-wide, personal and departmental process
 * statistics, and an Excel export of the personal or departmental figures. The session user, read
 * through the inherited getUser, selects what is queried: personal statistics use the user's id,
 * departmental ones use the user's groups joined with commas. Export repeats the same queries,
 * flattens each row through convertToArray into the nine header columns, and streams a workbook
 * built by ExcelUtils as an attachment.
 */
package cn.syvatec.gtc.workflow.ui.web.statistics;

import cn.syvatec.gtc.workflow.clients.statistics.ProcStatisticsClient;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.domain.statistics.DepartmentalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.NormalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.PersonalProcStatistics;
import cn.syvatec.gtc.workflow.domain.statistics.ProcStatisticsInfo;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;
import cn.syvatec.gtc.workflow.utils.ExcelUtils;

import java.io.OutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 流程统计
 *
 */
@Controller
@RequestMapping("/app/proc/statistics")
public class ProcStatisticsController extends SessionUserUtils{

    /**
     * Pattern for the timestamp appended to export file names, fourteen digits from year to
     * second. SimpleDateFormat is not thread-safe, so requests format with a clone rather than
     * this shared instance.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    @Autowired
    private ProcStatisticsClient procStatisticsClient;

    /**
     * 获取流程统计列表页
     * @param request
     * @return
     */
    @RequestMapping("/listPage")
    public String taskProcessListPage(HttpServletRequest request){
        return "page/task/procStatistics";
    }

    /***
     * 系统内所有流程统计
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @return
     */
    @ResponseBody
    @RequestMapping("/normalStatistics")
    public TableRequestList<NormalProcStatistics> getNormalStatisticsList(@RequestParam(value = "startDate", required = false) String startDate,
                                                                    @RequestParam(value = "endDate", required = false) String endDate){
        // Covers every process in the system with no user check; the list is not paged, so its
        // size is the total.
        List<NormalProcStatistics> list = procStatisticsClient.getNormalStatisticsList(startDate, endDate);
        return new TableRequestList<NormalProcStatistics>(list.size(),list);
    }

    /***
     * 个人流程统计
     * @param startDate
     * @param endDate
     * @param queryType personal：个人 departmental：部门内
     * @return
     */
    @ResponseBody
    @RequestMapping("/procStatistics")
    public TableRequestList<ProcStatisticsInfo> getPersonalStatisticsList(@RequestParam(value = "startDate", required = false) String startDate,
                                                        @RequestParam(value = "endDate", required = false) String endDate,
                                                        @RequestParam(value = "queryType", required = false,defaultValue = "personal") String queryType){
        FlowableUser user = (FlowableUser) getUser();
        // This one empty result is returned for no user, an unknown queryType, or a user whose
        // groups join to nothing.
        TableRequestList<ProcStatisticsInfo> emptyList = new TableRequestList<ProcStatisticsInfo>(0L, new ArrayList());
        if(user==null){
            return emptyList;
        }
        // Spring supplies "personal" when the parameter is absent; "departmental" is the only
        // other value that triggers a query.
        if("personal".equals(queryType)){
            List<PersonalProcStatistics> list = procStatisticsClient.getPersonalStatisticsList(user.getId(), startDate,endDate);
            return new TableRequestList<>(list.size(),list);
        }else if("departmental".equals(queryType)){
            // Groups a and b give "a,b"; a null or empty join means the user has no groups, so no
            // departmental query is made.
            String departId = StringUtils.join(user.getGroups(),",");
            if(StringUtils.isNotEmpty(departId)){
                List<DepartmentalProcStatistics> list = procStatisticsClient.getDepartmentalStatisticsList(departId, startDate,endDate);
                return new TableRequestList<>(list.size(),list);
            }
        }

        return emptyList;
    }

    /***
     * 导出流程统计结果为Excel
     * @param startDate
     * @param endDate
     * @param queryType
     * @param response
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping(value = "/export")
    public void export(@RequestParam(value = "startDate", required = false) String startDate,
                       @RequestParam(value = "endDate", required = false) String endDate,
                       @RequestParam(value = "queryType", required = false,defaultValue = "personal") String queryType,
                       HttpServletResponse response) throws Exception{
        FlowableUser user = (FlowableUser) getUser();

        // Each row is written by position under these headers, so their order must match the
        // indices convertToArray fills.
        String[] columns = {"流程类型", "总数量", "发起数量","待办数量", "待办占比", "超期数量", "超期率", "超期天数", "超期时数"};
        String[][] arr = null;
        // This generic name stays when there is no user, the queryType is unknown or the user has
        // no groups; arr then stays null and is passed as is to ExcelUtils.
        String fileName = "统计结果.xls";
        if(user != null && "personal".equals(queryType)){ //个人
            // The clone keeps concurrent exports from sharing the formatter's internal calendar.
            fileName = "个人流程统计结果"+((SimpleDateFormat) dateTimeFormat.clone()).format(new Date())+".xls";
            List<PersonalProcStatistics> list = procStatisticsClient.getPersonalStatisticsList(user.getId(), startDate,endDate);
            // One row per statistics entry, nine cells wide to match the header.
            arr = new String[list.size()][9];
            int i=0;
            for(PersonalProcStatistics pps : list){
                arr[i++] = convertToArray(pps);
            }
        }else if(user != null && "departmental".equals(queryType)){ //部门内
            fileName = "部门内流程统计结果"+((SimpleDateFormat) dateTimeFormat.clone()).format(new Date())+".xls";
            String departId = StringUtils.join(user.getGroups(),",");
            if(StringUtils.isNotEmpty(departId)){
                List<DepartmentalProcStatistics> list = procStatisticsClient.getDepartmentalStatisticsList(departId, startDate,endDate);
                arr = new String[list.size()][9];
                int i=0;
                for (DepartmentalProcStatistics dps : list){
                    arr[i++] = convertToArray(dps);
                }
            }
        }

        HSSFWorkbook wb = ExcelUtils.buildXlsWorkBook(null, "统计结果", columns, arr, true);
        // The name is URL-encoded as UTF-8 so its Chinese characters survive in the header value.
        response.setHeader("Content-Disposition", "attachment; filename=" +
                URLEncoder.encode(fileName, "UTF-8"));
        response.setContentType("application/vnd.ms-excel; charset=utf-8");
        // Headers are set before anything is written, since writing the workbook may commit the
        // response.
        OutputStream out = response.getOutputStream();
        wb.write(out);
        out.flush();
        out.close();
    }

    /**
     * Copies each statistics field into the cell of its header column; String.valueOf turns a null
     * field into the text "null" instead of failing.
     */
    private String[]  convertToArray(ProcStatisticsInfo procStatisticsInfo){
        String[] arr = new String[9];
        arr[0] = String.valueOf(procStatisticsInfo.getProcDefName());
        arr[1] = String.valueOf(procStatisticsInfo.getTotalCount());
        arr[2] = String.valueOf(procStatisticsInfo.getStartCount());
        arr[3] = String.valueOf(procStatisticsInfo.getPendingCount());
        arr[4] = String.valueOf(procStatisticsInfo.getPendingRate());
        arr[5] = String.valueOf(procStatisticsInfo.getTimeoutCount());
        arr[6] = String.valueOf(procStatisticsInfo.getTimeoutRate());
        arr[7] = String.valueOf(procStatisticsInfo.getTimeoutDays());
        arr[8] = String.valueOf(procStatisticsInfo.getTimeoutHours());
        return arr;
    }
}
