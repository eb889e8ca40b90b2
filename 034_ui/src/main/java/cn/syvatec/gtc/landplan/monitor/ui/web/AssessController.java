/*
 * Spring MVC controller under /assess-ui serving the evaluation table pages and their JSON data.
 * Page methods return template names and fill the model from StaTableClient and MaeIdxValueClient.
 * Data and save endpoints forward request parameters to StaTableClient unchanged and return its
 * reply. syncData instead calls an external SOAP web service at the configured sync URL directly,
 * and assessExcel turns an upload into a File before passing it on.
 */
package cn.syvatec.gtc.landplan.monitor.ui.web;

import cn.syvatec.gtc.landplan.common.clients.index.MaeIdxValueClient;
import cn.syvatec.gtc.landplan.common.clients.monitor.StaTableClient;
import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxSystem;
import cn.syvatec.gtc.landplan.core.utils.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * @description：评估决策-一张表看评估
 */

@Controller
@CrossOrigin
@RequestMapping("/assess-ui")
public class AssessController {
    @Autowired
    private StaTableClient staTableClient;

    @Autowired
    private MaeIdxValueClient maeIdxValueClient;

    /**
     * SOAP endpoint used by syncData; when blank, syncData makes no call and answers false.
     */
    @Value("${system.syncDataUrl}")
    private String url;

    /**
     * Passed to the fill page as reportUrl.
     */
    @Value("${system.reportUrl}")
    private String reportUrl;

    /**
     * 一张表看评估
     *
     * @return
     */
    @RequestMapping("")
    public String indexAssess() {
        // Empty mapping, so this page answers at /assess-ui itself.
        return "assess/index-assess";
    }

    /**
     * 基础指标
     *
     * @return
     */
    @GetMapping(value = "/basic-indicator")
    public String showBasicIndicator(Model model) {
        // Both dictionaries come from the index client, keyed xzq and nd, matching the request
        // parameters of basicIndicatorData.
        List xzqList = maeIdxValueClient.getDictList("xzq");
        List yearList = maeIdxValueClient.getDictList("nd");
        model.addAttribute("yearList", yearList);
        // Only the first district entry reaches the page; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        model.addAttribute("xzqList", xzqList.get(0));
        return "assess/basic-indicator-table";
    }

    /**
     * 获取基础指标数据
     * @param xzq   行政区
     * @param nd    年度
     * @return      基础指标数据
     */
    @ResponseBody
    @RequestMapping("basic-indicato-Data")
    public List<HashMap> basicIndicatorData(@RequestParam(name = "xzq") String xzq,
                                            @RequestParam(name = "nd") String nd) {
        // Both parameters are required, so a missing one fails binding with a 400 before the
        // client is called.
        return staTableClient.indicatorDataList(xzq, nd);
    }

    /**
     * 基础指标页面保存数据
     *
     * @param request
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping("/indicatorDataSave")
    public String indicatorDataSave(HttpServletRequest request) throws Exception {
        // dataArray is forwarded as the raw string, null if absent; no parsing or checks happen
        // here.
        String list = request.getParameter("dataArray");
        return staTableClient.indicatorDataSave(list);
    }

    /**
     * 统计表页面
     *
     * @return
     */

    @RequestMapping("statistical-table")
    public String statisticalTable() {
        return "assess/statistical-table";
    }

    /**
     * 统计表数据
     *
     * @return
     */
    @ResponseBody
    @RequestMapping("statistical-table-Data")
    public List<HashMap> statisticalTableData() {
        return staTableClient.staTableDataList();
    }

    /**
     * 统计表保存数据
     *
     * @param request
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping("/staTableSave")
    public String staTableSave(HttpServletRequest request) throws Exception {
        // Same raw dataArray forwarding as indicatorDataSave, sent to the statistics save.
        String list = request.getParameter("dataArray");
        return staTableClient.staTableSave(list);
    }

    /**
     * 填表页面
     *
     * @return
     */

    @RequestMapping("/regular-fill")
    public String regularFill(Model model) {
        // Index system entries for the fill tabs, placed alongside reportUrl from configuration.
        List<MaeIdxSystem> maeIdxSystemList = staTableClient.getFillTabDataList();
        model.addAttribute("maeIdxSystemList", maeIdxSystemList);
        model.addAttribute("reportUrl", reportUrl);
        return "assess/regular-fill-all";
    }

    /**
     * 填表指标详情数据
     *
     * @param xzq      行政区
     * @param parentId 父id
     * @return
     */
    @ResponseBody
    @RequestMapping("fill-table-Data")
    public List<HashMap> fillTableData(@RequestParam(name = "xzq") String xzq,
                                       @RequestParam(name = "parentId") String parentId) {
        return staTableClient.getFillDataList(xzq, parentId);
    }

    /**
     * 同步评估分析数据
     *
     * @param request
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping("sync-Data")
    public String syncData(HttpServletRequest request) throws Exception {
        // Result stays "false" unless both the configured URL and sParam are non-blank and the
        // call succeeds; e.g. an empty sParam returns "false" without contacting the service.
        String sParam = request.getParameter("sParam");
        String result = "false";
        if (StringUtils.isNotBlank(url) && StringUtils.isNotBlank(sParam)) {
            System.out.println(sParam);
            try {
                String NAMESPACE = "http://tempuri.org/";
                Service service = new Service();
                // Builds an Axis call that sends sParam as the single string argument
                // paramContract of DoAnalyseJson and reads a string back.
                Call call = (Call) service.createCall();

                //发布后的webservice地址
                call.setTargetEndpointAddress(url);
                //设置调用的方法名
                call.setOperationName(new QName(NAMESPACE, "DoAnalyseJson"));
                //设置入参方法
                call.addParameter(new QName(NAMESPACE, "paramContract"), XMLType.XSD_STRING, ParameterMode.IN);

                //数据
                Object[] params = new Object[]{sParam};

                //启用SOAPAction
                call.setUseSOAPAction(true);
                //设置SOAPAction地址
                call.setSOAPActionURI("http://tempuri.org/IAreaAnalyseWeb/DoAnalyseJson");
                //设置返回类型
                call.setReturnType(XMLType.XSD_STRING);
                //获取返回结果
                result = (String) call.invoke(params);
                // Both input and reply go to standard output, not to a logger.
                System.out.println(result);

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building or invoking the call is printed and collapsed into
                // "false", so callers cannot tell an error from a reply of false.
                return "false";
            }

        }
        // A successful call returns the service reply string as is.
        return result;
    }

    /**
     * 填表页面保存数据
     *
     * @param request
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping("/fillDataSave")
    public String fillDataSave(HttpServletRequest request) throws Exception {
        String list = request.getParameter("dataArray");
        // Forwards the raw dataArray to the fill-data save.
        return staTableClient.fillDataListSave(list);
    }

    /**
     * 读取excel数据
     *
     * @param file     文件
     * @param request  request
     * @param response response
     * @return
     * @throws Exception
     */
    @ResponseBody
    @RequestMapping("/assessExcel")
    public String assessExcel(@RequestParam(name = "file") MultipartFile file, HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The bound file parameter is replaced by the part named file from the multipart request;
        // the cast throws ClassCastException if the request is not multipart.
        MultipartFile file1 = file;
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        file1 = multipartRequest.getFile("file");

        // FileUtil.getFileByMvc receives the upload, the request and the key dir_excel and returns
        // the File that is sent to the client.
        File excel = FileUtil.getFileByMvc(file1, request, "dir_excel");

        return staTableClient.saveExcelFile(excel);
    }
}
