/*
 * Downloads reports rendered by a remote report server over HTTP and writes them to local files.
 * exportFile builds the server address from the control.land.report.url property, taking scheme
 * and host from the request when the value lacks an http prefix. It then appends viewlet, format
 * and URL-encoded parameters, copies a 200 response body to disk and returns a map with msg and
 * result. export simply delegates to urlExport. urlExport maps a format name through FrFileEnum,
 * adds op=export and export-type options, appends parameters via handleUrl and streams the
 * response to the file without returning any status.
 */
package cn.syvatec.gtc.control.common.util;

import cn.syvatec.gtc.control.common.enums.FrFileEnum;
import cn.syvatec.gtc.control.core.enums.MsgEnum;
import cn.syvatec.gtc.control.core.util.CommonUtil;
import cn.syvatec.gtc.portal.starter.util.string.UrlEncoderDecoderUtils;

import com.google.common.collect.Maps;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FRExportUtilNew {
    private static final Logger log = LoggerFactory.getLogger(FRExportUtilNew.class);

    /**
     * Returns a map whose "msg" holds the message text and whose "result" holds the boolean code
     * from MsgEnum. Both start as FAIL, so each of these returns the FAIL pair: a blank cptUrl,
     * saveFilePath or format, a missing property, a non-200 status, or any exception. Exceptions
     * are logged, never thrown.
     */
    public static Map exportFile(HttpServletRequest request, String cptUrl, String saveFilePath, String format, Map<String, Object> paramMap) {
        String msg = MsgEnum.FAIL.getMc();
        boolean result = MsgEnum.FAIL.getDm();


        if (StringUtils.isNotBlank(cptUrl) && StringUtils.isNotBlank(saveFilePath) && StringUtils.isNotBlank(format)) {
            log.info("帆软cpt文件名：" + cptUrl);
            log.info("帆软导出保存文件路径的全路径名：" + saveFilePath);
            log.info("帆软导出格式：" + format);

            // 获取帆软路径
            String reportUrl = CommonUtil.getProperty("control.land.report.url");
            if (StringUtils.isBlank(reportUrl)) {
                msg = "请检查配置文件中帆软服务路径（control.land.report.url）是否已配置！";
            } else {
                if (null != request && !StringUtils.startsWith(reportUrl, "http")) {
                    // 拼接完整服务路径
                    reportUrl = request.getScheme() + "://" + request.getServerName() + reportUrl;
                }

                // 帆软模板路径 + 帆软文件名 + 生成的格式
                String downloadUrl = reportUrl + "?" + "viewlet=" + cptUrl + "&" + "format=" + format;

                // 请求参数存在时，拼接到url
                if (MapUtils.isNotEmpty(paramMap)) {
                    // The leading "&" joins the parameters to the format argument. The trailing
                    // "&" is removed afterwards, so {a=1, b=2} becomes "&a=1&b=2". Keys go in as
                    // their string form and values are URL-encoded (UTF-8) from their string form.
                    StringBuffer sb = new StringBuffer("&");
                    for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                        sb.append(entry.getKey() + "=" + UrlEncoderDecoderUtils.encodeUrlComponent(String.valueOf(entry.getValue())));
                        sb.append("&");
                    }
                    downloadUrl += StringUtils.removeEnd(sb.toString(), "&");
                }
                log.info("帆软完整服务路径：" + downloadUrl);

                // 创建网络路径
                HttpURLConnection urlCon = null;
                InputStream in = null;
                FileOutputStream fileOut = null;
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                try {
                    URL filePath = new URL(downloadUrl);
                    // 创建不同协议对应的URLConnection对象
                    urlCon = (HttpURLConnection) filePath.openConnection();
                    // The connect timeout is 6 seconds and the read timeout 30 seconds; a timeout
                    // throws, is caught below and leaves FAIL.
                    urlCon.setConnectTimeout(6000);
                    urlCon.setReadTimeout(30000);

                    // 获取HTTP响应码
                    int code = urlCon.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        // The message names only the part of saveFilePath after the last platform
                        // separator; with no separator, substringAfterLast yields an empty string
                        // and the message is just the suffix.
                        msg = StringUtils.substringAfterLast(saveFilePath, File.separator) + "生成文件失败！";
                    } else {
                        // 获取远程连接的输入流
                        in = urlCon.getInputStream();
                        bis = new BufferedInputStream(in);

                        // 以本地文件绝对路径来描述File对象
                        File file = new File(saveFilePath);
                        // Creates missing parent directories so FileOutputStream can open the
                        // file; the mkdirs result is not checked, so a failure surfaces when the
                        // stream opens.
                        if (!file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        fileOut = new FileOutputStream(file);

                        bos = new BufferedOutputStream(fileOut);
                        byte[] buf = new byte[4096];
                        // 保存文件
                        int length = bis.read(buf);
                        while (length != -1) {
                            bos.write(buf, 0, length);
                            length = bis.read(buf);
                        }
                        bos.flush();
                        // Success is set only after the whole body has been copied and flushed.
                        // A failure during the copy or flush leaves FAIL.
                        msg = MsgEnum.SUCCESS.getMc();
                        result = MsgEnum.SUCCESS.getDm();

                        // 日志记录
                        log.info("帆软模板文件：" + cptUrl + " 生成文件 ：" + saveFilePath + " 成功！！");
                    }

                } catch (Exception ex) {
                    log.error(ex.getMessage(), ex);
                } finally {
                    // finally关闭流
                    try {
                        // Wrappers are closed before the streams they wrap. An exception from any
                        // close skips the remaining closes and the disconnect, and is only logged.
                        if (bos != null) {
                            bos.close();
                        }
                        if (bis != null) {
                            bis.close();
                        }
                        if (fileOut != null) {
                            fileOut.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                        if (urlCon != null) {
                            urlCon.disconnect();
                        }
                    } catch (Exception ex) {
                        log.error(ex.getMessage(), ex);
                    }
                }
            }
        }

        // 存放结果变量
        Map resultMap = Maps.newHashMapWithExpectedSize(2);
        resultMap.put("msg", msg);
        resultMap.put("result", result);
        return resultMap;
    }

    /**
     * @param cptUrl        javaweb.cpt
     * @param savePath      保存路径
     * @param paramMap      为空时，使用原来的，不为空则覆盖
     * @param formatType    格式类型
     * @param frReportUrl   帆软服务地址
     */
    public static  void export(String cptUrl, String savePath, Map<String, Object> paramMap, String formatType, String frReportUrl) {
        // Passes every argument through to urlExport unchanged and in the same order.
        urlExport(cptUrl, savePath, paramMap, formatType, frReportUrl);
    }

    /**
     * @param cptUrl        URL
     * @param savePath      保存路径
     * @param paramMap      参数Map
     * @param formatType    导出格式
     * @param frReportUrl   帆软地址
     */
    public static void urlExport(String cptUrl, String savePath, Map<String, Object> paramMap, String formatType,String frReportUrl) {
        // If getType returns null, requireNonNull throws a NullPointerException outside any try,
        // so it reaches the caller; an entry with a blank value ends the export silently.
        FrFileEnum frFileEnum = FrFileEnum.getType(formatType);
        if (StringUtils.isBlank(Objects.requireNonNull(frFileEnum).getValue())) {
            return;
        }
        // From here the request uses the enum's export type, not the caller's string.
        formatType = frFileEnum.getExportType();

        // extype stays empty for other entries, so no extype parameter is sent; both Excel entries
        // request simple and the PNG entry requests PNG.
        String extype = "";
        switch (Objects.requireNonNull(frFileEnum)) {
            case FR_TYPE_EXCELS:
                extype = "simple";
                break;
            case FR_TYPE_EXCEL:
                extype = "simple";
                break;
            case FR_TYPE_IMAGE_PNG:
                extype = "PNG";
                break;
            default:
                break;
        }

        // Parent directories are created before the frReportUrl check, so they exist even when the
        // method then returns early.
        File file = new File(savePath);
        File prentFile = file.getParentFile();
        if (prentFile != null && !prentFile.exists()) {
            prentFile.mkdirs();
        }
        URLConnection connection = null;
        String frAppUrl = frReportUrl;
        if (StringUtils.isBlank(frAppUrl)) {
            log.info("请检查帆软服务配置!");
            return;
        }

        try {
            String frUrl = frAppUrl + "?viewlet=" + cptUrl + "&op=export&format=" + formatType;
            if (StringUtils.isNotBlank(extype)) {
                frUrl += "&extype=" + extype;
            }
            // The isExcel2003 flag is added only when the export type equals "excel" exactly,
            // case-sensitive.
            if (StringUtils.equals(formatType,"excel")){
                frUrl += "&isExcel2003=true";
            }
            frUrl = handleUrl(frUrl, paramMap);
            log.info("帆软frUrl：" + frUrl);

            URL url = new URL(frUrl);
            // This only opens the connection; the request goes out when getInputStream is called
            // below. If building the URL fails, connection stays null, the next block's
            // NullPointerException is caught and logged, and no file is written.
            connection = url.openConnection();
        } catch (IOException ex) {
            log.error(ex.getMessage());
        }
        // Copies the body into savePath in 1024-byte reads, overwriting any existing file, and
        // try-with-resources closes both streams. An HTTP error status makes getInputStream throw
        // before the file is opened. Errors are only logged, so the method returns normally either
        // way.
        try (BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
             FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] buff = new byte[1024];
            int byteRead;
            while (-1 != (byteRead = bis.read(buff, 0, buff.length))) {
                outputStream.write(buff, 0, byteRead);
            }
        } catch (Exception ex) {
            log.error(ex.getMessage());
        }
    }

    /**
     * Joins each entry as key=value, with the value's string form from MapUtils.getString
     * URL-encoded as UTF-8, and drops the trailing &. A null or empty map returns url unchanged.
     * The join uses "&" when url has both "?" and "&", nothing when it has "?" but no "&", and "?"
     * when it has no "?". For example, "x?v=1&op=export" with {b=2} gives "x?v=1&op=export&b=2".
     */
    private static String handleUrl(String url, Map<String, Object> requetsParam) throws UnsupportedEncodingException {
        StringBuffer param = new StringBuffer("");
        if (MapUtils.isEmpty(requetsParam)) {
            return url;
        }

        for (String key : requetsParam.keySet()) {
            param.append(key + "=" + URLEncoder.encode(MapUtils.getString(requetsParam, key), "UTF-8") + "&");
        }
        String paramTemp = param.substring(0, param.length() - 1);
        if (url.lastIndexOf("?") > -1) {
            if (url.lastIndexOf("&") > -1) {
                url += "&" + paramTemp;
            } else {
                url += paramTemp;
            }
        } else {
            url += "?" + paramTemp;
        }
        return url;
    }
}
