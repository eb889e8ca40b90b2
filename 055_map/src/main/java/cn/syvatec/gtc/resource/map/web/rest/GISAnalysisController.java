/*
 * Exposes map-analysis endpoints under /rest/analysis and mostly forwards each request to one of
 * two injected clients: gisAnalysisClient for the analysis calls and gisMiscClient for file
 * parsing, GeoJSON checks and exports. Some handlers copy their request parameters into a HashMap
 * whose keys match the parameter names, and others pass the request body through unchanged. The
 * report endpoint is the only one with local work: getImgFile downloads images into
 * templateFolder, a Word file is filled from the ytgzFile template, converted to PDF and uploaded
 * through commonService, and all temporary files are then deleted.
 */
package cn.syvatec.gtc.resource.map.web.rest;

import cn.syvatec.gtc.gis.clients.analysis.GISAnalysisClient;
import cn.syvatec.gtc.gis.clients.analysis.GISMiscClient;
import cn.syvatec.gtc.gis.domain.data.analysis.DocumentTransfer;
import cn.syvatec.gtc.gis.domain.data.analysis.IntersectModel;
import cn.syvatec.gtc.gis.domain.data.analysis.TdghscModel;
import cn.syvatec.gtc.gis.domain.data.analysis.TdlyxzModel;
import cn.syvatec.gtc.gis.support.BaseController;
import cn.syvatec.gtc.gis.support.Document;
import cn.syvatec.gtc.gis.utils.Word2PdfUtil;
import cn.syvatec.gtc.resource.map.web.service.CommonService;
import cn.syvatec.gtc.resource.map.web.utils.CommonUtils;
import cn.syvatec.gtc.resource.map.web.utils.FileCreateUtil;
import cn.syvatec.gtc.resource.utils.WordUtils;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@RestController
@CrossOrigin
@RequestMapping("/rest/analysis")
public class GISAnalysisController extends BaseController {
    protected final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Both clients are set once by the constructor; commonService is field-injected instead and
     * only doGeneratePdf uses it.
     */
    GISAnalysisClient gisAnalysisClient;
    GISMiscClient gisMiscClient;
    @Autowired
    CommonService commonService;

    @Autowired
    public GISAnalysisController(GISAnalysisClient gisAnalysisClient, GISMiscClient gisMiscClient) {
        this.gisAnalysisClient = gisAnalysisClient;
        this.gisMiscClient = gisMiscClient;
    }

    /**
     * Parameter names shared by several endpoints; with USE_GA the flag defaults to true wherever
     * it is declared.
     */
    private static final String DATA_SOURCE = "dataSource";

    private static final String USE_GA = "useGa";

    /**
     * Form fields are walked in map order, and the field name becomes coorType. The method returns
     * the client's response for the first file it reaches, so any further files or fields in the
     * same request are not sent.
     */
    @RequestMapping(value = "/parseGeoFile", produces = "text/html;charset=utf-8")
    public String parseGeoFile(HttpServletRequest request) throws Exception {
        MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
        String crsType = request.getParameter("crsType");
        for (Map.Entry<String, List<MultipartFile>> entry : multipartRequest.getMultiFileMap().entrySet()) {
            List<MultipartFile> filelist = entry.getValue();
            if (CollectionUtils.isEmpty(filelist)) {
                continue;
            }
            for (int i = 0; i < filelist.size(); i++) {
                MultipartFile mFile = filelist.get(i);
                byte[] fileBytes = mFile.getBytes();
                String fileName = mFile.getOriginalFilename();
                Map map = Maps.newHashMap();
                map.put("fromCrs", crsType);
                map.put("coorType", entry.getKey());
                map.put("fileBytes", fileBytes);
                // Keeps only the text after the last backslash, so "C:\data\a.zip" becomes
                // "a.zip"; a name with no backslash gives lastIndexOf -1, and substring(0) keeps
                // it whole.
                map.put("fileName", fileName.substring(fileName.lastIndexOf('\\') + 1));
                map.put("geoType", request.getParameter("geoType"));
                return gisMiscClient.parseGeoFile(map);
            }
        }
        // Reached only when the request carries no files or every file list is empty; the
        // BaseController failure object is serialized with fastjson.
        return JSON.toJSONString(fail("error"));
    }

    /**
     * An absent dataSource becomes an empty string and outFields defaults to "*", so the client
     * always receives all five keys.
     */
    @PostMapping("/intersect")
    public Map intersect(@RequestParam("layerName") String layerName,
                         @RequestParam("geometry") String geometry,
                         @RequestParam(value = "outFields", defaultValue = "*") String outFields,
                         @RequestParam(value = DATA_SOURCE, defaultValue = "", required = false) String dataSource,
                         @RequestParam(value = USE_GA, defaultValue = "true") boolean feUseGa) {
        Map map = Maps.newHashMap();
        map.put("layerName", layerName);
        map.put("geometry", geometry);
        map.put("outFields", outFields);
        map.put("dataSource", dataSource);
        map.put("useGa", feUseGa);
        return gisAnalysisClient.intersect(map);
    }

    /**
     * Builds the same map as intersect but without the useGa flag.
     */
    @PostMapping("/joint")
    public Map joint(@RequestParam("layerName") String layerName,
                     @RequestParam("geometry") String geometry,
                     @RequestParam(value = "outFields", defaultValue = "*") String outFields,
                     @RequestParam(value = DATA_SOURCE, defaultValue = "", required = false) String dataSource) {
        Map map = Maps.newHashMap();
        map.put("layerName", layerName);
        map.put("geometry", geometry);
        map.put("outFields", outFields);
        map.put("dataSource", dataSource);
        return gisAnalysisClient.joint(map);
    }

    /**
     * The two multiSimple overloads are told apart by path: /multiSimple takes the raw body text
     * and calls the client's multiSimple2, while /multiSimple2 takes a parsed map and calls
     * multiSimple.
     */
    @PostMapping("/multiSimple")
    public Map multiSimple(@RequestBody String content) {
        return gisAnalysisClient.multiSimple2(content);
    }

    @PostMapping("/multiSimple2")
    public Map multiSimple(@RequestBody Map map) {
        return gisAnalysisClient.multiSimple(map);
    }

    /**
     * Only geometry is required; any other parameter left out is still put into the map, with a
     * null value.
     */
    @PostMapping("/tdlyxz2")
    public Map tdlyxzAnalysis(@RequestParam(value = "dltb", required = false) String dltb,
                              @RequestParam(value = "xzdw", required = false) String xzdw,
                              @RequestParam(value = "lxdw", required = false) String lxdw,
                              @RequestParam(value = "regionCode", required = false) String regionCode,
                              @RequestParam(value = "year", required = false) String year,
                              @RequestParam(value = "geometry", required = true) String geometry,
                              @RequestParam(value = DATA_SOURCE, defaultValue = "", required = false) String dataSource,
                              @RequestParam(value = USE_GA, defaultValue = "true") boolean feUseGa) {
        Map map = Maps.newHashMap();
        map.put("dltb", dltb);
        map.put("xzdw", xzdw);
        map.put("lxdw", lxdw);
        map.put("regionCode", regionCode);
        map.put("year", year);
        map.put("geometry", geometry);
        map.put("dataSource", dataSource);
        map.put("useGa", feUseGa);
        return gisAnalysisClient.tdlyxzAnalysis(map);
    }

    /**
     * /tdlyxz3 goes to the same client method as /tdlyxz2 but with the body map as sent, while
     * /tdlyxz below calls tdlyxzAnalysis2.
     */
    @PostMapping("/tdlyxz3")
    public Map tdlyxzAnalysis2(@RequestBody Map params) {
        return gisAnalysisClient.tdlyxzAnalysis(params);
    }

    @PostMapping("/tdlyxz")
    public Map tdlyxzAnalysis3(@RequestBody Map params) {
        return gisAnalysisClient.tdlyxzAnalysis2(params);
    }

    @PostMapping("/checkGeoJson")
    public Map checkGeoJson(@RequestBody Map params) {
        return gisMiscClient.checkGeoJson(params);
    }

    /**
     * Unlike most parameters here, year and unit get fixed defaults, and layerType defaults to an
     * empty string.
     */
    @PostMapping("/tdghsc2")
    public Map tdghscAnalysis(@RequestParam(value = "layerType", defaultValue = "") String layerType,
                              @RequestParam(value = "year", defaultValue = "2020") String year,
                              @RequestParam("geometry") String geometry,
                              @RequestParam(value = "outFields", defaultValue = "*") String outFields,
                              @RequestParam(value = DATA_SOURCE, defaultValue = "", required = false) String dataSource,
                              @RequestParam(value = "unit", defaultValue = "SQUARE", required = false) String unit,
                              @RequestParam(value = USE_GA, defaultValue = "true") boolean feUseGa) {
        Map map = Maps.newHashMap();
        map.put("layerType", layerType);
        map.put("year", year);
        map.put("geometry", geometry);
        map.put("outFields", outFields);
        map.put("dataSource", dataSource);
        map.put("unit", unit);
        map.put("useGa", feUseGa);

        return gisAnalysisClient.tdghscAnalysis(map);
    }

    @PostMapping("/tdghsc3")
    public Map tdghscAnalysis2(@RequestBody Map params) {
        return gisAnalysisClient.tdghscAnalysis(params);
    }

    @PostMapping("/tdghsc")
    public Map tdghscAnalysis3(@RequestBody Map params) {
        return gisAnalysisClient.tdghscAnalysis2(params);
    }

    /**
     * Spring adds the missing leading slash, so this still maps to /rest/analysis/yjjbnt.
     */
    @PostMapping("yjjbnt")
    public Map yjjbntAnalysis(@RequestBody Map map) {
        return gisAnalysisClient.yjjbntAnalysis(map);
    }

    /**
     * The four values are passed to the client as separate arguments rather than in a map; crsType
     * defaults to "0" and coorType to "jwd".
     */
    @PostMapping("/geoJson2AnyFile")
    public Map geoJson2AnyFile(@RequestParam("geoJson") String geoJson
            , @RequestParam(value = "crsType", defaultValue = "0", required = false) String crsType
            , @RequestParam("type") String type
            , @RequestParam(value = "coorType", defaultValue = "jwd", required = false) String coorType) {
        return gisMiscClient.geoJson2AnyFile(geoJson, crsType, type, coorType);
    }

    @PostMapping("/tdlyxzGa")
    Map gaTdlyxzAnalysis(@RequestBody @Valid TdlyxzModel tdlyxzModel) {
        return gisAnalysisClient.gaTdlyxzAnalysis(tdlyxzModel);
    }

    @PostMapping("/intersectGa")
    Map intersectGa(@RequestBody @Valid IntersectModel intersectModel) {
        return gisAnalysisClient.intersectGa(intersectModel);
    }

    @PostMapping("/tdghscGa")
    Map tdghscGaAnalysis(@RequestBody @Valid TdghscModel model) {
        return gisAnalysisClient.tdghscGaAnalysis(model);
    }

    /**
     * The client returns the whole file in memory, and sendFile from BaseController streams its
     * bytes under the client-supplied file name. Any failure is rethrown as a RuntimeException
     * that carries only the original message.
     */
    @PostMapping("/export/excel")
    public void export(@RequestParam("data") String data, @RequestParam(value = "tplName", required = false) String tplName,
                       HttpServletResponse response) {
        try {
            DocumentTransfer document = gisMiscClient.export(data, tplName);
            sendFile(new ByteArrayInputStream(document.getContent()), response, document.getFileName());
        } catch (Exception ex) {
            throw new RuntimeException(ex.getLocalizedMessage());
        }
    }

    /**
     * Returns the client's map instead of streaming a file.
     */
    @PostMapping("/export/excel/url")
    Map exportExcelUrl(@RequestBody Map content) {
        return gisMiscClient.exportExcelUrl(content);
    }

    @PostMapping("/ydqk")
    public Map ydqkAnalysis(@RequestBody Map map) {
        return gisAnalysisClient.ydqkAnalysis(map);
    }

    @PostMapping("/multiJoint")
    public Map multiJoint(@RequestBody String content) {
        return gisAnalysisClient.multiJoint(content);
    }

    @PostMapping("/dgkzxjc")
    public Map dgkzxjc(@RequestBody String content) {
        return gisAnalysisClient.dgkzxjc(content);
    }

    /**
     * Spring converts distance to a double and rejects the request if the value is not numeric.
     */
    @PostMapping("/buffer")
    public Map buffer(@RequestParam("geometry") String geometry, @RequestParam("distance") double distance) {
        return gisAnalysisClient.buffer(geometry, distance);
    }

    @PostMapping("/jsydIntersectYjjbnt")
    public Map jsydIntersectYjjbnt(@RequestParam(name = "dataSource") String dataSource,
                                   @RequestParam(name = "layerName") String layerName,
                                   @RequestParam(name = "geometry") String geometry) {
        return gisAnalysisClient.jsydIntersectYjjbnt(dataSource, layerName, geometry);
    }

    @PostMapping("/yjjbntzy")
    public Map yjjbntzyAnalysis(@RequestBody Map params) {
        return gisAnalysisClient.yjjbntzyAnalysis(params);
    }

    @PostMapping("/yjjbntbh")
    public Map yjjbntbhAnalysis(@RequestBody Map params) {
        return gisAnalysisClient.yjjbntbhAnalsis(params);
    }

    @PostMapping("/sdxz")
    public Map sdxzAnalysis(@RequestBody Map params) {
        return gisAnalysisClient.tdlyxzSDAnalysis2(params);
    }

    @PostMapping("/tdghscWithExtra")
    public Map tdghscWithExtra(@RequestBody Map params) {
        return gisAnalysisClient.tdghscWithExtra(params);
    }

    @PostMapping("/multiCadastre")
    public Map multiCadastreAnalysis(@RequestBody Map map) {
        return gisAnalysisClient.multiCadastreAnalysis(map);
    }

    @PostMapping("/ssnydfx")
    public Map ssnydfx(@RequestBody Map params) {
        return gisAnalysisClient.nydAnalysisCompare(params);
    }

    /**
     * Entities are unescaped first, so text sent as "&amp;" reaches the client as "&". Every
     * occurrence of "forbid" is then replaced with "And", and the final query is echoed to
     * standard output.
     */
    @PostMapping("/smartLocation")
    @ResponseBody
    public Map smartLocation(@RequestParam("analysisModelStr") String analysisModelStr) {
        analysisModelStr = StringEscapeUtils.unescapeHtml4(analysisModelStr);
        if(analysisModelStr.contains("forbid")){
            analysisModelStr = analysisModelStr.replace("forbid","And");
        }
        System.out.println("智能选址查询条件：" + analysisModelStr);
        return gisAnalysisClient.smartLocation(analysisModelStr);
    }

    @PostMapping("/ytgzAnalysis")
    public Map ytgzAnalysis(@RequestBody Map params) {
        return gisAnalysisClient.ytgzAnalysis(params);
    }

    /**
     * Working folder for downloaded images and the temporary Word and PDF files; getImgFile
     * creates it if it is missing.
     */
    @Value("${report.path}")
    private String templateFolder;

    /**
     * Name of the Word template that WordUtils fills for the report.
     */
    @Value("${report.ytgzFile}")
    private String ytgzFile;

    /**
     * Downloads the images, fills the template, converts it to PDF and uploads the result,
     * returning downloadUrl, fileName and msg. On any failure msg is "error" and no URL is
     * returned.
     */
    @PostMapping("/doGeneratePdf")
    public Map doGeneratePdf(@RequestBody Map params) throws IOException {
        Map result = new HashMap();
        // Starts as an empty map so the cleanup loop in finally still works if getImgFile throws.
        Map<String, File> fileMap = Maps.newHashMap();
        File temWord = null;
        String tempPdfPath = null;
        try {
            fileMap = getImgFile(params);
            logger.info("用途管制 ===> " + "截取遥感影像完成！");
            // A random UUID in the name keeps concurrent requests from writing to the same
            // temporary Word file.
            String fileName = "ytgzbg" + UUID.randomUUID() + ".doc";
            WordUtils wordUtils = new WordUtils();
            Map docData = CommonUtils.createYtgzDocData(params, fileMap);
            temWord = wordUtils.getTemWord(docData, templateFolder, fileName, ytgzFile);
            logger.info("用途管制 ===> " + "构建临时word文件完成！");
            String wordPath = temWord.getAbsolutePath();
            // "/reports/ytgzbgX.doc" becomes "/reports/ytgzbgX_temp.pdf" in the same folder, which
            // is the path the finally block deletes.
            tempPdfPath = wordPath.replace(".doc", "_temp.pdf");
            Word2PdfUtil.word2PdfTwo(wordPath, tempPdfPath, "仅供参考");
            File tempPdfFile = new File(tempPdfPath);
            new File(wordPath);
            logger.info("用途管制 ===> " + "将临时word文件转为pdf完成！");
            // The uploaded name carries the current millisecond time, while the name returned to
            // the caller is fixed.
            Document document = Document.getDocByName("用途管制检测报告" + System.currentTimeMillis() + ".pdf");
            document.setContent(FileCreateUtil.convertToBytes(tempPdfFile.getAbsolutePath()));
            // The PDF bytes are read before cleanup, so deleting the local file afterwards does
            // not affect the upload.
            String downloadUrl = commonService.getDownloadUrl(document, "application/pdf");

            logger.info("用途管制 ===> " + "上传成功并成功获取下载地址，导出完成！");
            result.put("downloadUrl", downloadUrl);
            result.put("fileName", "用途管制检测报告.pdf");
            result.put("msg", "success");
        } catch (Exception e) {
            logger.error(e.getLocalizedMessage());
            result.put("msg", "error");
        } finally {
            for (File img : fileMap.values()) {
                img.delete();
            }
            if (temWord != null) {
                temWord.delete();
            }
            if (tempPdfPath != null) {
                new File(tempPdfPath).delete();
            }
            return result;
        }
    }

    /**
     * 获取遥感影像图片对象集合
     *
     * @param params
     * @return Map<String, File>
     */
    private Map<String, File> getImgFile(Map params) {
        // A LinkedHashMap keeps the images in the order of the remoteImg entries.
        Map<String, File> fileMap = Maps.newLinkedHashMap();
        // remoteImg is a list of single-purpose maps, each pairing an image key with the image
        // name the client resolves to a URL.
        List<Map<String, String>> remoteImgList = (List<Map<String, String>>) MapUtils.getObject(params, "remoteImg", null);
        String geometry = MapUtils.getString(params, "geometry");
        // The same layer index, "0", is sent with every photo URL request.
        String layerIndex = "0";
        // With no images requested, the method opens no connections and returns an empty map.
        if (remoteImgList == null || remoteImgList.isEmpty()) {
            return fileMap;
        }
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        for (Map<String, String> img : remoteImgList) {
            String imgurl = "";
            String imgKey = "";
            String imgName = "";
            // The client is called for every entry, but only the last entry's key, name and URL
            // are kept for the download below.
            for (Map.Entry<String, String> entry : img.entrySet()) {
                imgName = entry.getValue();
                imgKey = entry.getKey();
                imgurl = gisMiscClient.getPhotoUrl(geometry, imgName, layerIndex);
            }
            try {
                logger.info("获取的遥感影像截图的地址为：" + imgurl);
                URL httpUrl = new URL(imgurl);
                // The connection is stored in the outer variable so the finally block can
                // disconnect it after each image.
                conn = (HttpURLConnection) httpUrl.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5000);
                // Any status other than 200 skips this image without an error, so it is simply
                // missing from the result map.
                if (conn.getResponseCode() == 200) {
                    // The current millisecond time is added to the image name, so repeated names
                    // in one request get separate files.
                    File file = new File(this.templateFolder + "/" + imgName + System.currentTimeMillis() + ".png");
                    File folder = new File(this.templateFolder + "/").getCanonicalFile();
                    folder.mkdirs();
                    // Both paths are made canonical before comparing, so a name such as "../x"
                    // that resolves outside templateFolder is rejected. The IOException is logged
                    // by the catch below, and that image is skipped.
                    if (!file.getCanonicalFile().toPath().startsWith(folder.toPath())) {
                        throw new IOException("图片名称无效：" + imgName);
                    }
                    inputStream = conn.getInputStream();
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    FileCreateUtil.copyInputStreamToFile(inputStream, file);
                    // Only images that were fully copied are recorded, under the key taken from
                    // the request.
                    fileMap.put(imgKey, file);
                    inputStream.close();
                }
            } catch (IOException e) {
                logger.error("访问图片地址（" + imgurl + "）出现错误，错误信息为：" + e.getLocalizedMessage());
            } finally {
                if (null != conn) {
                    conn.disconnect();
                }
            }
        }
        return fileMap;
    }
}
