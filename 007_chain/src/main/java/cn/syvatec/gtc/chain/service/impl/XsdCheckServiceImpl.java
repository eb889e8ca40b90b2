/*
 * Validates a chain call's message against an XSD schema before it is sent, and returns whether it
 * passed. dataXsdCheck acts only when the call's function, channel and chaincode all match the
 * configured values. It stamps a new business message id, converts the model to XML, signs it, and
 * loads the schema files once into the two static maps. It then picks a schema by the head's
 * RecType and whether EstateNum has a value, and validates through checkXmlByXsd. This instance is
 * the validator's ErrorHandler, so the SAX callbacks collect messages into the shared ERRORMSG
 * field during each synchronized validation.
 */
package cn.syvatec.gtc.chain.service.impl;

import cn.syvatec.estateplat.model.exchange.national.MessageModel;
import cn.syvatec.gtc.bc.domain.dto.ChainOptionDTO;
import cn.syvatec.gtc.chain.property.XsdConfigInfo;
import cn.syvatec.gtc.chain.service.XsdCheckService;
import cn.syvatec.gtc.chain.util.FileUtil;
import cn.syvatec.gtc.chain.util.RsaUtil;
import cn.syvatec.gtc.chain.util.XmlEntityConvertUtil;
import cn.syvatec.gtc.chain.util.XmlUtil;
import cn.syvatec.gtc.chain.util.XmlValidateResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.XMLConstants;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

@Service
public class XsdCheckServiceImpl implements XsdCheckService, ErrorHandler {


    public static final Logger logger = LoggerFactory.getLogger(XsdCheckServiceImpl.class);

    /**
     * Set only after the required schema folders were found non-empty and loaded; volatile so the
     * double-checked locking in dataXsdCheck sees a finished load, and left false so an empty
     * folder is retried on the next call.
     */
    private static volatile boolean xsd = false;
    /**
     * RecType code to schema text, keyed by the schema file name up to its first dot; static, so
     * all instances share what initXSDResource loaded.
     */
    public static final Map<String, String> XSDINFOS_BDCDYH = Collections.synchronizedMap(new HashMap<String, String>());
    public static final Map<String, String> XSDINFOS_NOBDCDYH = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * The last business message id number (yyyyMMdd and a sequence) given out: each message takes the next
     * one, and a new day starts again at its date followed by 0000.
     */
    private static final AtomicLong LAST_MSG_ID = new AtomicLong();

    @Autowired
    private XsdConfigInfo xsdConfigInfo;
    @Autowired
    private XmlEntityConvertUtil xmlEntityConvertUtil;

    /**
     * Collects the validator's warning and error texts for the validation in progress; reset at
     * the start of checkXmlByXsd, whose lock keeps concurrent validations from mixing their
     * messages.
     */
    private String ERRORMSG = "";
    private Map<String, String> tableList = Maps.newHashMap();
    private String[] lwfield = {"SJID", "BDCQZHJC", "QLRID", "YWRDH", "QLRDH"};
    private String[] lwtablefield = {"ZTT_GY_QLR.YWH"};
    private String[] datefield = {"SHJSSJ", "DJSJ", "JSSJ", "SLSJ", "SZSJ", "SJSJ", "TDSYJSSJ", "TDSYQSSJ", "SHKSSJ",
            "SHJSSJ", "JGRQ", "ZWLXJSSJ", "ZWLXQSSJ", "ZXSJ", "SYQJSSJ", "SYQQSSJ", "CREATEDATE", "GDSJ", "CreateDate"};
    private String[] lwkey = {"ZD_K_103"};

    {
        //存量表对应xml根节点map
        tableList.put("ZTT_GY_QLR", "zttGyQlrList");
        tableList.put("KTT_ZDJBXX", "kttZdjbxxList");
        tableList.put("KTF_ZDBHQK", "ktfZdbhqkList");
        tableList.put("KTT_ZHJBXX", "kttZhjbxxList");
        tableList.put("KTF_ZH_YHZK", "ktfZhYhzkList");
        tableList.put("KTF_ZH_YHYDZB", "ktfZhYhydzbList");
        tableList.put("KTF_ZHBHQK", "ktfZhbhqkList");
        tableList.put("KTT_FW_ZRZ", "kttFwZrzList");
        tableList.put("KTT_FW_LJZ", "kttFwLjzList");
        tableList.put("KTT_FW_C", "kttFwCList");
        tableList.put("KTT_FW_H", "kttFwHList");
        tableList.put("KTT_GZW", "kttGzwList");
        tableList.put("KTT_GY_JZX", "kttGyJzxList");
        tableList.put("KTT_GY_JZD", "kttGyJzdList");
        tableList.put("ZD_K_103", "zdKList");
        tableList.put("QLT_FW_FDCQ_DZ", "qltFwFdcqDzList");
        tableList.put("QLF_FW_FDCQ_DZ_XM", "qlfFwFdcqDzXmList");
        tableList.put("QLT_FW_FDCQ_YZ", "qltFwFdcqYzList");
        tableList.put("QLF_FW_FDCQ_QFSYQ", "qlfFwFdcqQfsyqList");
        tableList.put("QLF_QL_HYSYQ", "qlfQlHysyqList");
        tableList.put("QLT_QL_GJZWSY", "qltQlGjzwsyqList");
        tableList.put("QLF_QL_NYDSYQ", "qlfQlNydsyqList");
        tableList.put("QLT_QL_LQ", "qltQlLqList");
        tableList.put("QLF_QL_ZXDJ", "qlfQlZxdjList");
        tableList.put("QLF_QL_YYDJ", "qlfQlYydjList");
        tableList.put("QLF_QL_YGDJ", "qlfQlYgdjList");
        tableList.put("QLF_QL_CFDJ", "qlfQlCfdjList");
        tableList.put("QLF_QL_DYAQ", "qlfQlDyaqList");
        tableList.put("QLF_QL_DYIQ", "qlfQlDyiqList");
        tableList.put("QLF_QL_JSYDSY", "qlfQlJsydsyqList");
        tableList.put("QLF_QL_TDSYQ", "qlfQlTdsyqList");
        tableList.put("DJT_DJ_SLSQ", "djtDjSlsqList");
        tableList.put("DJF_DJ_SJ", "djfDjSjList");
        tableList.put("DJF_DJ_SF", "djfDjSfList");
        tableList.put("DJF_DJ_SH", "djfDjShList");
        tableList.put("DJF_DJ_SZ", "djfDjSzList");
        tableList.put("DJF_DJ_FZ", "djfDjFzList");
        tableList.put("DJF_DJ_GD", "djfDjGdList");
        tableList.put("DJF_DJ_SQR", "djfDjSqrList");
        tableList.put("FJ_F_100", "fjFList");
    }

    /**
     * 结构，字段以及日期是否符合xsd描述对应
     *
     * @param chainOptionDTO 请求信息
     * @return boolean
     */
    @Override
    public boolean dataXsdCheck(ChainOptionDTO chainOptionDTO) {
        // The first argument is parsed twice: once into the model that gets a new id and is turned
        // into XML, and once as raw JSON, which is what goes back into the args with only
        // Checkcode added.
        MessageModel messageModel = JSON.parseObject(chainOptionDTO.getArgs().get(0), MessageModel.class);
        JSONObject returnJSON = JSON.parseObject(chainOptionDTO.getArgs().get(0));
        JSON.parseObject(JSON.toJSONString(messageModel));
        // A call for any other function, channel or chaincode skips validation entirely, keeps its
        // args untouched and counts as passed.
        if (StringUtils.equals(chainOptionDTO.getFuncName(), xsdConfigInfo.getFunction())
                && StringUtils.equals(chainOptionDTO.getChannelId(), xsdConfigInfo.getChannel())
                && StringUtils.equals(chainOptionDTO.getChainCodeId(), xsdConfigInfo.getChaincode())) {
            /****** 修改报文头中消息ID  ****/
            Long MsgID = LAST_MSG_ID.updateAndGet(last -> Math.max(last + 1, Long.parseLong(new DateTime().toString("yyyyMMdd") + "0000")));
            String BizMsgID = "";
            // The id written into the head is the area code followed directly by the sequence
            // number, with no separator.
            messageModel.getHeadModel().setBizMsgID(messageModel.getHeadModel().getAreaCode() + MsgID);
            String xml = xmlEntityConvertUtil.entityToXml(messageModel);
            //加入数字签名
            xml = RsaUtil.setRsaSign(xml);

            System.out.println("-------------------xml:" + xml);
            boolean xsdflag = false;
            try {
                //报文类型Code
                String retype = XmlUtil.getTextByXpath("/Message/Head/RecType", xml);
                // Text that dom4j cannot parse skips validation, leaving xsdflag false and adding
                // no Checkcode, though the args are still replaced below.
                boolean flag = isXML(xml);
                if (flag) {
                    // Double-checked locking: only the first caller loads the schemas, and others
                    // wait on the class lock instead of loading the same files again.
                    if (!xsd) {
                        synchronized (XsdCheckServiceImpl.class) {
                            if (!xsd) {
                                initXSDResource();
                            }
                        }
                    }
                    String xsdString = "";
                    // When the second schema set is enabled, a head with a non-blank EstateNum
                    // uses the first map, and a missing or blank EstateNum uses the second map.
                    // When it is disabled, the first map is always used.
                    if (xsdConfigInfo.getNoBdcdyhXsdCheckEnable()) {
                        if (xml.contains("<EstateNum>")) {
                            String estateNum = XmlUtil.getTextByXpath("/Message/Head/EstateNum", xml);
                            if (StringUtils.isNotBlank(estateNum)) {
                                xsdString = XSDINFOS_BDCDYH.get(retype);
                            } else {
                                xsdString = XSDINFOS_NOBDCDYH.get(retype);
                            }
                        } else {
                            xsdString = XSDINFOS_NOBDCDYH.get(retype);
                        }
                    } else {
                        xsdString = XSDINFOS_BDCDYH.get(retype);
                    }
                    // If no schema is stored for this RecType, xsdString is null, and
                    // checkXmlByXsd then ends in its general catch with an invalid result.
                    XmlValidateResult result = checkXmlByXsd(xml, xsdString);
                    xsdflag = result.isValidated();
                    returnJSON.put("Checkcode", result.getErrorMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The args are replaced with a single entry, so any arguments after the first are
            // dropped from the call.
            List<String> args = Lists.newArrayList();
            args.add(returnJSON.toJSONString());
            chainOptionDTO.setArgs(args);
            return xsdflag;
        } else {
            return true;
        }
    }

    /**
     * 字段字段值格式标准化，日期-》国标
     *
     * @param key, fieldvalue
     * @return String
     */
    private String stdFieldValue(String key, String fieldvalue) {
        for (String item : datefield) {
            if (StringUtils.equals(key, item)) {
                // The value must be a decimal long or NumberFormatException is thrown. It is
                // integer-divided by 1000 before Date receives it, so "2500" becomes 2, and the
                // result is formatted in the default time zone with the space replaced by T.
                Long timeStamp = Long.parseLong(fieldvalue) / 1000;
                Date date = new Date(timeStamp);
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date).replaceAll(" ", "T");
            }
        }
        return fieldvalue;
    }

    /**
     * 检查key是否在list中
     *
     * @param key, list
     * @return boolean
     */
    private boolean checkKeyInList(String key, String[] list) {
        // StringUtils.equals is null-safe, so a null key matches only a null entry.
        for (String keyItem : list) {
            if (StringUtils.equals(key, keyItem)) {
                return true;
            }
        }
        return false;
    }

    private Map<String, String> setParam(String key, String value) {
        // Returns a new mutable map holding just this one pair.
        Map<String, String> param = Maps.newHashMap();
        param.put(key, value);
        return param;
    }

    /**
     * 首字母转大写
     *
     * @param text
     * @return
     */
    private String firstUpper(String text) {
        // Upper-cases the first character only, for example "zdK" becomes "ZdK". An empty string
        // throws StringIndexOutOfBoundsException.
        text = text.substring(0, 1).toUpperCase() + text.substring(1);
        return text;
    }

    /**
     * xml转换成字符串
     *
     * @param document
     * @return
     */
    private String createXmlToString(Document document) {
        String xmlString = null;
        try {
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

            transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");//缩进
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            DOMSource domSource = new DOMSource(document);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            transformer.transform(domSource, new StreamResult(bos));
            // The bytes are written as UTF-8 but decoded with the platform default charset. On a
            // TransformerException the method returns null.
            xmlString = bos.toString();
        } catch (TransformerException e) {
            e.printStackTrace();
        }
        return xmlString;
    }

    /**
     * 初始化xsd读取资源
     */
    private void initXSDResource() throws UnsupportedEncodingException {
        // Schema files are read from the first configured folder in both modes, and from a second
        // folder only when the split is enabled.
        List<File> files = FileUtil.getXSDFiles(xsdConfigInfo.getXsdPathBdcdyh());
        if (xsdConfigInfo.getNoBdcdyhXsdCheckEnable()) {
            //不动产单元号
            List<File> noBdcdyhFiles = FileUtil.getXSDFiles(xsdConfigInfo.getXsdPathNoBdcdyh());
            Boolean bdcdyhXsd = false;
            if (!CollectionUtils.isEmpty(files)) {
                bdcdyhXsd = true;
                for (File file : files) {
                    // Only the text before the first dot becomes the key, so "A.xsd" and
                    // "A.v2.xsd" both map to "A", and whichever is read later overwrites the
                    // other.
                    String name = file.getName().split("\\.")[0];
                    String content = getFileByByte(file);
                    XSDINFOS_BDCDYH.put(name, content);
                }
            } else {
                bdcdyhXsd = false;
                logger.info("有不动产单元号的xsd文件夹为空");
            }
            Boolean noBdcdyhXsd = false;
            //无不动产单元号
            if (!CollectionUtils.isEmpty(noBdcdyhFiles)) {
                noBdcdyhXsd = true;
                for (File file : noBdcdyhFiles) {
                    String name = file.getName().split("\\.")[0];
                    String content = getFileByByte(file);
                    XSDINFOS_NOBDCDYH.put(name, content);
                }
            } else {
                noBdcdyhXsd = false;
                logger.info("无不动产单元号的xsd文件夹为空");
            }

            // With the split enabled, both folders must be non-empty before loading counts as
            // done. Otherwise xsd stays false and both maps are filled again on the next call.
            if (bdcdyhXsd && noBdcdyhXsd) {
                xsd = true;
            } else {
                xsd = false;
            }

        } else {
            if (!CollectionUtils.isEmpty(files)) {
                for (File file : files) {
                    String name = file.getName().split("\\.")[0];
                    String content = getFileByByte(file);
                    XSDINFOS_BDCDYH.put(name, content);
                }
                xsd = true;
            } else {
                xsd = false;
                logger.info("xsd文件夹为空");
            }
        }
    }

    /**
     * 根据文件的不同编码获取文件内容
     *
     * @param file
     * @return
     */
    private String getFileByByte(File file) throws UnsupportedEncodingException {
        byte[] fileBytes = new byte[0];

        // These raw bytes are used only when the file has no byte-order mark.
        fileBytes = FileUtil.getBytes(file);

        //文件编码
        String encodeType = "";
        try {
            encodeType = this.getEncodeStr(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A file starting with a UTF-8 byte-order mark is rewritten on disk without it and then
        // read back as UTF-8. Any failure on that path returns an empty string instead of the
        // schema.
        if (StringUtils.equals(encodeType, "UTF8")) {
            String content = "";
            try {
                deleteUTF8BOM(file);
                file.renameTo(file);
                content = readFile2String(file, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return content;
        } else {
            // Files without the mark are decoded as UTF-8 whatever their real encoding.
            return new String(fileBytes, "UTF-8");
        }
    }

    /**
     * 去掉文件BOM
     *
     * @param file
     * @throws Exception
     */
    public static void deleteUTF8BOM(File file) throws Exception {
        byte[] bom = new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};
        byte[] fileByte = FileUtils.readFileToByteArray(file);
        // Files shorter than three bytes, or not starting with the mark, are left untouched on
        // disk.
        if (fileByte != null && fileByte.length >= 3 && fileByte[0] == bom[0] && fileByte[1] == bom[1] && fileByte[2] == bom[2]) {
            FileUtils.writeByteArrayToFile(file, Arrays.copyOfRange(fileByte, 3, fileByte.length));
        }
    }

    public static String readFile2String(File file, String encoding) {
        String data = null;
        try {
            data = FileUtils.readFileToString(file, encoding);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取文件的编码
     *
     * @param fullFileName
     * @return
     */
    public static String getEncodeStr(String fullFileName) {
        String encodeType = "";
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(fullFileName));
            byte[] head = new byte[3];
            // A file shorter than three bytes leaves the unread slots at zero, so it never
            // matches. The negative values are the signed forms of the same three bytes that
            // deleteUTF8BOM checks.
            bis.read(head);
            if (head[0] == -17 && head[1] == -69 && head[2] == -65) {
                encodeType = "UTF8";
            }
        } catch (FileNotFoundException e) {
            logger.error("文件不存在:{}", e.getMessage());
        } catch (IOException e) {
            logger.error("io解析异常:{}", e.getMessage());
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    logger.error("io解析异常:{}", e.getMessage());
                }
            }
        }
        // An empty string means no mark was found or the file could not be read; callers treat
        // both the same.
        return encodeType;
    }

    /**
     * 检查xml是否符合xsd的描写的标准
     *
     * @param xmlStr 待检测xml
     * @param xsdStr xsd规则
     */
    public synchronized XmlValidateResult checkXmlByXsd(String xmlStr, String xsdStr) {
        //初始化错误信息
        ERRORMSG = "";
        XmlValidateResult vs = new XmlValidateResult();
        String schemaLanguage = XMLConstants.W3C_XML_SCHEMA_NS_URI;
        // A new factory and schema are built on every call, so nothing compiled is kept between
        // validations.
        SchemaFactory schemaFactory = SchemaFactory.newInstance(schemaLanguage);
        try {
            //xsd规则
            Reader xsdReader = new BufferedReader(new StringReader(xsdStr));
            Source xsdSource = new StreamSource(xsdReader);
            //待验证的xml
            InputStream inputSource = new ByteArrayInputStream(xmlStr.getBytes(Charset.forName("UTF-8")));
            Source source = new StreamSource(inputSource);
            // 获得Schema实例
            Schema schema = schemaFactory.newSchema(xsdSource);
            //创建validator验证器
            Validator validator = schema.newValidator();
            //添加错误侦听器
            validator.setErrorHandler(this);
            validator.validate(source);
            // This only means validate returned; the ERRORMSG check below can still turn the
            // result into a failure.
            vs.setValidated(true);
        } catch (SAXException e) {
            logger.error("error:", e);
            vs.setErrorMsg(e.getMessage());
            vs.setValidated(false);
        } catch (Exception e) {
            logger.error("error:", e);
            vs.setErrorMsg(e.getMessage());
            vs.setValidated(false);
        }
        // Collected handler messages take priority over any exception message and always mark the
        // result as invalid.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(ERRORMSG)) {
            vs.setErrorMsg(ERRORMSG);
            vs.setValidated(false);
        }
        return vs;
    }

    /**
     * 判断是否为xml代码
     *
     * @param value
     * @return
     */
    public static boolean isXML(String value) {
        try {
            // Only well-formedness is checked here; the parsed document is thrown away.
            DocumentHelper.parseText(value);
            return true;
        } catch (DocumentException e) {
            logger.error("校验xml文件格式异常！{}", e);
            return false;
        }
    }

    /**
     * 接收警告的通知响应
     */
    @Override
    public void warning(SAXParseException exception) throws SAXException {
        // Messages stop being added after about a million characters, but each later callback
        // still appends the short notice, so the text keeps growing slowly.
        if (ERRORMSG.length() < 1000000) {
            ERRORMSG = ERRORMSG + "警告：" + exception + "\n";
        } else {
            ERRORMSG = ERRORMSG + "提示：错误信息过长，此处忽略......\n";
        }
    }

    /**
     * 接收错误的通知响应
     */
    @Override
    public void error(SAXParseException exception) throws SAXException {
        // Same limit and notice as warning, with the error prefix.
        if (ERRORMSG.length() < 1000000) {
            ERRORMSG = ERRORMSG + "错误：" + exception + "\n";
        } else {
            ERRORMSG = ERRORMSG + "提示：错误信息过长，此处忽略......\n";
        }
    }

    /**
     * 接收致命错误的通知
     */
    @Override
    public void fatalError(SAXParseException exception) throws SAXException {
        // Fatal errors are also only recorded, not thrown; whether the validator can carry on
        // after one depends on the parser.
        if (ERRORMSG.length() < 1000000) {
            ERRORMSG = ERRORMSG + "严重：" + exception + "\n";
        } else {
            ERRORMSG = ERRORMSG + "提示：错误信息过长，此处忽略......\n";
        }
    }
}
