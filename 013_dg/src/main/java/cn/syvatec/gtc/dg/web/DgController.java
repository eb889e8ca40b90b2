/*
 * Serves the "/dg" pages by returning view names, and fills the model with storage figures for the
 * home page and the overview page. The handlers index and zl both add up the sizes of three
 * Postgres databases, which arrive as text, then add up the file sizes listed by the storage
 * service. They join the two into a total and format each figure in MB, GB or TB. zl also counts
 * the jobs reported by the job client, and index picks its view and its figures from the inherited
 * appVersion. Every other handler returns a fixed view name.
 */
package cn.syvatec.gtc.dg.web;

import cn.syvatec.gtc.common.clients.dc.dgk.JobClient;
import cn.syvatec.gtc.common.clients.dw.mdb.V1BusinessClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.dg.config.CustomConfig;
import cn.syvatec.gtc.starter.gscas.annotation.ModuleAuthority;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/dg")
public class DgController extends BaseController {

    /**
     * Returns each Postgres database size as text ending in " MB" or " GB"; both index and zl
     * parse that suffix.
     */
    @Autowired
    private V1BusinessClient businessClient;

    @Autowired
    private StorageClient storageClient;

    @Autowired
    private CustomConfig customConfig;

    /**
     * Only zl uses this, to count the jobs it lists.
     */
    @Autowired
    private JobClient jobClient;

    @RequestMapping("/index")
    public String index(Model model) {
        // "yantai" adds no figures, "ningxia" adds only the three config values, and any other
        // value also adds the base URL and all the storage figures.
        switch (appVersion) {
            case "yantai":
                break;
            case "ningxia":
                model.addAttribute("default_year", customConfig.getIndex().getDefault_year());
                model.addAttribute("threedinstanceid", customConfig.getIndex().getThreedinstanceid());
                model.addAttribute("initQuery", customConfig.getJanusgraph().getInitQuery());
                break;
            default:
                model.addAttribute("default_year", customConfig.getIndex().getDefault_year());
                model.addAttribute("threedinstanceid", customConfig.getIndex().getThreedinstanceid());
                model.addAttribute("initQuery", customConfig.getJanusgraph().getInitQuery());
                model.addAttribute("url", customConfig.getJanusgraph().getBaseUrl());
                // The pattern always prints two decimals, so 1.5 becomes "1.50".
                DecimalFormat df = new DecimalFormat("0.00");
                String sPgSize = "";
                // If any lookup or parse in this block throws, sPgSize stays empty, and further
                // down that makes totalSize fall back to otherSize.
                try {
                    String sTempSize = "";
                    double lTempSize = 0;
                    sTempSize = businessClient.findPostgresDatabaseSize("postgis");
                    // Sizes are added up in MB: "2048 MB" adds 2048 and "3 GB" adds 3072; text
                    // with neither suffix adds nothing.
                    if (sTempSize.indexOf(" MB") != -1) {
                        lTempSize += Double.parseDouble(sTempSize.substring(0, sTempSize.indexOf(" MB")));
                    } else if (sTempSize.indexOf(" GB") != -1) {
                        lTempSize += Double.parseDouble(sTempSize.substring(0, sTempSize.indexOf(" GB"))) * 1024;
                    }
                    sTempSize = businessClient.findPostgresDatabaseSize("postgisdb");
                    if (sTempSize.indexOf(" MB") != -1) {
                        lTempSize += Double.parseDouble(sTempSize.substring(0, sTempSize.indexOf(" MB")));
                    } else if (sTempSize.indexOf(" GB") != -1) {
                        lTempSize += Double.parseDouble(sTempSize.substring(0, sTempSize.indexOf(" GB"))) * 1024;
                    }
                    sTempSize = businessClient.findPostgresDatabaseSize("postgres");
                    if (sTempSize.indexOf(" MB") != -1) {
                        lTempSize += Double.parseDouble(sTempSize.substring(0, sTempSize.indexOf(" MB")));
                    } else if (sTempSize.indexOf(" GB") != -1) {
                        lTempSize += Double.parseDouble(sTempSize.substring(0, sTempSize.indexOf(" GB"))) * 1024;
                    }
                    // The unit is written with no space before it, so the total step below can
                    // split it off as the last two characters, e.g. 1536 MB gives "1.50GB".
                    if (lTempSize > 1024 * 1024) {
                        sPgSize = df.format(lTempSize / (1024 * 1024)) + "TB";
                    } else if (lTempSize > 1024) {
                        sPgSize = df.format(lTempSize / 1024) + "GB";
                    } else {
                        // Below 1024 MB the double is printed unformatted, so 512 MB becomes
                        // "512.0MB".
                        sPgSize = lTempSize + "MB";
                    }
                } catch (Exception e) {

                }
                model.addAttribute("pgSize", sPgSize);
                // Only the first page of at most 10000 storage records is added up.
                Pageable page = new PageRequest(0, 10000);
                PageResult<StorageDto> pageStorageDtos = storageClient.listMimeStorages(page, null, null, null, null, 1, 1);
                String sOtherSize = "0 MB";
                String sRemainOtherSize = "";
                long fileSize = 0;
                //获取其他的存储空间
                if (pageStorageDtos != null) {
                    for (StorageDto storage : pageStorageDtos.getData()) {
                        fileSize += storage.getFileSize();
                    }
                    // Integer division turns bytes into whole MB and drops the rest, e.g.
                    // 3,670,016 bytes gives 3.
                    fileSize = fileSize / (1024 * 1024);
                    // Values under 1024 MB stay in MB, under 1048576 MB switch to GB, and larger
                    // ones switch to TB, e.g. 2048 gives "2.00 GB".
                    if (fileSize < Math.pow(2, 10)) {
                        sOtherSize = (fileSize) + " MB";
                    } else if (fileSize < Math.pow(2, 20)) {
                        sOtherSize = df.format(fileSize / 1024.0) + " GB";
                    } else {
                        sOtherSize = df.format(fileSize / (1024.0 * 1024.0)) + " TB";
                    }
                }
                model.addAttribute("otherSize", sOtherSize);
                String sTotalSize = "";
                //计算总共存储空间
                if (!"".equals(sPgSize)) {
                    // Splits the unit from the number, e.g. "1.50GB" gives extent "GB" and sPgSize
                    // "1.50"; a parse failure leaves lPgSize at 0.
                    String extent = sPgSize.substring(sPgSize.length() - 2, sPgSize.length());
                    sPgSize = sPgSize.substring(0, sPgSize.length() - 2);
                    double lPgSize = 0;
                    try {
                        lPgSize = Double.parseDouble(sPgSize);
                    } catch (Exception e) {
                    }
                    double lTotalSize = 0;
                    String sRemainSize = "";
                    // Works in MB: with 3 MB of files and "1.50GB", the total is 3 + 1.5 × 1024 =
                    // 1539 MB, which prints as "1.50 GB".
                    if (extent.contains("MB")) {
                        lTotalSize = fileSize + lPgSize;
                    } else if (extent.contains("GB")) {
                        lTotalSize = fileSize + lPgSize * 1024;
                    } else {
                        lTotalSize = fileSize + lPgSize * 1024 * 1024;
                    }
                    if (lTotalSize < Math.pow(2, 10)) {
                        sTotalSize = df.format(lTotalSize) + " MB";
                    } else if (lTotalSize < Math.pow(2, 20)) {
                        sTotalSize = df.format(lTotalSize / 1024) + " GB";
                    } else {
                        sTotalSize = df.format(lTotalSize / (1024 * 1024)) + " TB";
                    }
                    model.addAttribute("totalSize", sTotalSize);
                } else {
                    model.addAttribute("totalSize", sOtherSize);
                }
                break;
        }
        model.addAttribute("menuCode", "首页");
        // A blank appVersion gives "dg/index"; "ningxia" gives "dg/index_ningxia".
        if (StringUtils.isBlank(appVersion)) {
            return "dg/index";
        } else {
            return "dg/index_" + appVersion;
        }
    }

    @RequestMapping("/sjzl")
    @ModuleAuthority(code = "sjzl")
    public String sjzl(Model model) {
        model.addAttribute("menuCode", "pt");
        return "dg/sjzl";
    }

    /**
     * Builds the same pgSize, otherSize and totalSize figures as the default branch of index, then
     * adds the job count.
     */
    @RequestMapping("/zl")
    public String zl(Model model) {
        String sPgSize = "";
        DecimalFormat df = new DecimalFormat("0.00");
        try {
            String sTempSize = "";
            double lTempSize = 0;
            sTempSize = businessClient.findPostgresDatabaseSize("postgis");
            if (sTempSize.indexOf(" MB") != -1) {
                lTempSize += Double.parseDouble(sTempSize.substring(0, sTempSize.indexOf(" MB")));
            } else if (sTempSize.indexOf(" GB") != -1) {
                lTempSize += Double.parseDouble(sTempSize.substring(0, sTempSize.indexOf(" GB"))) * 1024;
            }
            sTempSize = businessClient.findPostgresDatabaseSize("postgisdb");
            if (sTempSize.indexOf(" MB") != -1) {
                lTempSize += Double.parseDouble(sTempSize.substring(0, sTempSize.indexOf(" MB")));
            } else if (sTempSize.indexOf(" GB") != -1) {
                lTempSize += Double.parseDouble(sTempSize.substring(0, sTempSize.indexOf(" GB"))) * 1024;
            }
            sTempSize = businessClient.findPostgresDatabaseSize("postgres");
            if (sTempSize.indexOf(" MB") != -1) {
                lTempSize += Double.parseDouble(sTempSize.substring(0, sTempSize.indexOf(" MB")));
            } else if (sTempSize.indexOf(" GB") != -1) {
                lTempSize += Double.parseDouble(sTempSize.substring(0, sTempSize.indexOf(" GB"))) * 1024;
            }
            if (lTempSize > 1024 * 1024) {
                sPgSize = df.format(lTempSize / (1024 * 1024)) + "TB";
            } else if (lTempSize > 1024) {
                sPgSize = df.format(lTempSize / 1024) + "GB";
            } else {
                sPgSize = lTempSize + "MB";
            }
        } catch (Exception e) {

        }
        model.addAttribute("pgSize", sPgSize);
        Pageable page = new PageRequest(0, 10000);
        PageResult<StorageDto> pageStorageDtos = null;
        // Unlike index, a failed listing is caught here, which leaves pageStorageDtos null and
        // otherSize at "0 MB".
        try {
            pageStorageDtos = storageClient.listMimeStorages(page, null, null, null, null, 1, 1);
        } catch (Exception e) {
        }
        String sOtherSize = "0 MB";
        String sRemainOtherSize = "";
        long fileSize = 0;
        //获取其他的存储空间
        if (pageStorageDtos != null) {
            for (StorageDto storage : pageStorageDtos.getData()) {
                fileSize += storage.getFileSize();
            }
            fileSize = fileSize / (1024 * 1024);
            if (fileSize < Math.pow(2, 10)) {
                sOtherSize = (fileSize) + " MB";
            } else if (fileSize < Math.pow(2, 20)) {
                sOtherSize = df.format(fileSize / 1024.0) + " GB";
            } else {
                sOtherSize = df.format(fileSize / (1024.0 * 1024.0)) + " TB";
            }
        }
        model.addAttribute("otherSize", sOtherSize);
        String sTotalSize = "";
        //计算总共存储空间
        if (!"".equals(sPgSize)) {
            String extent = sPgSize.substring(sPgSize.length() - 2, sPgSize.length());
            sPgSize = sPgSize.substring(0, sPgSize.length() - 2);
            double lPgSize = Double.parseDouble(sPgSize);
            double lTotalSize = 0;
            String sRemainSize = "";
            if (extent.contains("MB")) {
                lTotalSize = fileSize + lPgSize;
            } else if (extent.contains("GB")) {
                lTotalSize = fileSize + lPgSize * 1024;
            } else {
                lTotalSize = fileSize + lPgSize * 1024 * 1024;
            }
            if (lTotalSize < Math.pow(2, 10)) {
                sTotalSize = df.format(lTotalSize) + " MB";
            } else if (lTotalSize < Math.pow(2, 20)) {
                sTotalSize = df.format(lTotalSize / 1024) + " GB";
            } else {
                sTotalSize = df.format(lTotalSize / (1024 * 1024)) + " TB";
            }
            model.addAttribute("totalSize", sTotalSize);
        } else {
            model.addAttribute("totalSize", sOtherSize);
        }
        try {
            ResultBean result = jobClient.getJobList();
            // The job data is treated as a list of maps and only its size is used, e.g. 5 jobs
            // give "5项"; null data sets no taskSize, and a thrown call sets "0项".
            List<Map> mapTask = (List<Map>) result.getData();
            if (mapTask != null) {
                model.addAttribute("taskSize", mapTask.size() + "项");
            }
        } catch (Exception e) {
            model.addAttribute("taskSize", 0 + "项");
        }
        model.addAttribute("menuCode", "我的平台");
        return "dg/zl";
    }

    /**
     * This handler and the ones below it add nothing to the model and only name a view under
     * "dg/".
     */
    @RequestMapping("/data_sta")
    public String dataSta(Model model) {
        return "dg/data_sta";
    }

    @RequestMapping("/sumdata")
    public String sumdata(Model model) {
        return "dg/sumdata";
    }

    @RequestMapping("/data_acc")
    public String dataAcc(Model model) {
        return "dg/data_acc";
    }

    @RequestMapping("/data_col")
    public String dataCol(Model model) {
        return "dg/data_col";
    }

    @RequestMapping("/data_cap")
    public String dataCap(Model model) {
        return "dg/data_cap";
    }

    @RequestMapping("/data_pro")
    public String dataPro(Model model) {
        return "dg/data_pro";
    }

    @RequestMapping("/data_che")
    public String dataChe(Model model) {
        return "dg/data_che";
    }

    @RequestMapping("/process_che")
    public String processChe(Model model) {
        return "dg/process_che";
    }

    @RequestMapping("/cap_progress")
    public String capProgress() {
        return "dg/cap_progress";
    }

    @RequestMapping("/process_rul")
    public String processRule(Model model) {
        return "dg/process_rul";
    }

    @RequestMapping("/fc-upload")
    public String fcUpload(Model model) {
        return "dg/fc-upload";
    }

}
