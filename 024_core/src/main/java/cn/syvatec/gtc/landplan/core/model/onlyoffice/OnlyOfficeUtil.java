/*
 * Builds a Word document from a template zip. Signature images held as Oracle BLOBs are written to
 * PNG files, and the FreeMarker template document.xml is rendered with the data map into data.xml.
 * The template zip is then copied entry by entry into a new file, with word/document.xml and
 * word/media/imageN.png replaced by those generated files. uploadFile derives the template and
 * temp directories from rootPath and the model, then marks the model editable. Every step shares
 * files in the temp directory, so the images and data.xml must be complete before the zip copy
 * reads them.
 */
package cn.syvatec.gtc.landplan.core.model.onlyoffice;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import oracle.sql.BLOB;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description： ONLYOFFICE文件上传工具类
 */
public class OnlyOfficeUtil {

    private static final Logger log = LoggerFactory.getLogger(OnlyOfficeUtil.class);

    /**
     * ONLYOFFICE文件上传
     *
     * @param rootPath
     * @param onlyOfficeModel 存储文件相关信息
     * @param dataMap         数据
     */
    public static void uploadFile(String rootPath, OnlyOfficeModel onlyOfficeModel, HashMap dataMap) {
        // Example: rootPath "/data", zipDic "r" and fileName "f" give tmpDir "/data/tmp/" and
        // template directory "/data/template/wordZip/r/f/", which must hold document.xml and
        // igmessage.zip.
        try {
            // A blank folder name is replaced by the file name before any path is built.
            if (StringUtils.isBlank(onlyOfficeModel.getFolderName())) {
                onlyOfficeModel.setFolderName(onlyOfficeModel.getFileName());
            }
            //生成的文件路径
            String tmpFileName = onlyOfficeModel.getFileName() + ".doc";
            //存储生成的DATA.xml rootPath随机生成的唯一标识
            String tmpDir = rootPath + "/tmp/";
            if (!new File(tmpDir).exists()) {
                // mkdir creates only the last level, so rootPath itself must exist for this to
                // succeed; makeWord later calls mkdirs on the same path.
                new File(tmpDir).mkdir();
            }
            //模板zip所在目录  wordZip为根目录
            String ziDir = rootPath + "/template/wordZip/" + onlyOfficeModel.getZipDic() + "/" + onlyOfficeModel.getFileName() + "/";
            //zip包的名称
            String zipName = "igmessage.zip";
            //word文档的名称
            String wordName = "检查结果.doc";
            //生成word
            makeWord(ziDir, tmpDir, dataMap, zipName, wordName);
            //生成的doc路径
            File doc = new File(tmpDir + "igmessage.doc");
            // Errors in the zip-assembly stage are passed on by makeWord, so canEdit is set only
            // after the document was written.
            onlyOfficeModel.setCanEdit(true);
        } catch (Exception e) {
            // Failures are logged and not rethrown, so a caller can only tell from canEdit not
            // having been set by this call.
            log.error(e.getMessage(), e);
        }
    }

    /**
     * freemarker生成word
     *
     * @param ziDir
     * @param tmpDir
     * @param dataMap
     * @param zipName
     * @param wordName
     * @throws Exception
     */
    public static void makeWord(String ziDir, String tmpDir, HashMap dataMap, String zipName, String wordName) throws Exception {
        // Both directories are created with their parents when missing.
        File wordFile = new File(tmpDir);
        if (!wordFile.exists()) {
            wordFile.mkdirs();
        }
        File ziDirFile = new File(ziDir);
        if (!ziDirFile.exists()) {
            ziDirFile.mkdirs();
        }
        //模板中头像处理 如果模板中有新增的替换图片
        List<HashMap> signList = (List<HashMap>) dataMap.get("signList");
        if (CollectionUtils.isNotEmpty(signList)) {
            for (int i = 0; i < signList.size(); i++) {
                // Each signList entry must hold an Oracle BLOB under USER_SIGN. Files are numbered
                // from 1 so that image1.png lines up with word/media/image1.png below.
                BLOB signPic = (BLOB) signList.get(i).get("USER_SIGN");
                OutputStream op = new FileOutputStream(new File(tmpDir + "image" + (i + 1) + ".png"));
                try {
                    // JDBC blob positions start at 1, so this reads the whole blob.
                    op.write(signPic.getBytes(1, (int) signPic.length()));
                } finally {
                    op.close();
                }
            }
        }
        //获取模板资源
        Configuration configuration = new Configuration();
        // dataMap, including signList, is the data model for the document.xml template in the
        // template directory.
        configuration.setDirectoryForTemplateLoading(new File(ziDir));
        configuration.setDefaultEncoding("UTF-8");
        Template template = configuration.getTemplate("document.xml");
        //生成data.xml
        String outFilePath = tmpDir + "data.xml";
        File docFile = new File(outFilePath);
        FileOutputStream fos = new FileOutputStream(docFile);
        // The document XML is written as UTF-8.
        Writer out = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"), 10 * 1024);

        try {
            // Closing the writer also closes fos, so data.xml is complete before the zip stage
            // opens it.
            template.process(dataMap, out);
        } finally {
            if (out != null) {
                out.close();
            }
        }
        /**
         * 解压byte[]字节码装配为word文件
         */
        ZipInputStream zipinput = null;
        ZipOutputStream zipoutput = null;
        // 创建替换目标的输入流集合
        List<InputStream> inputStreamList = new ArrayList<InputStream>(8);
        try {
            // 创建输入ZIP流
            zipinput = wrapZipInputStream(new FileInputStream(new File(ziDir + zipName)));
            // 创建输出ZIP流
            zipoutput = wrapZipOutputStream(new FileOutputStream(new File(tmpDir + wordName)));

            // strList and inputStreamList are parallel: the stream at index i replaces the entry
            // named strList[i]. With two signatures the names are word/document.xml,
            // word/media/image1.png and word/media/image2.png, and the streams are data.xml,
            // image1.png and image2.png.
            List<String> strList = new ArrayList<String>(2);
            // 放入需要替换目标
            strList.add("word/document.xml");
            if (CollectionUtils.isNotEmpty(signList)) {
                for (int i = 0; i < signList.size(); i++) {
                    strList.add("word/media/image" + (i + 1) + ".png");
                }
            }
            // 创建替换目标的输入流
            InputStream document = new FileInputStream(new File(tmpDir + "data.xml"));
            inputStreamList.add(document);

            if (CollectionUtils.isNotEmpty(signList)) {
                for (int i = 0; i < signList.size(); i++) {
                    InputStream image = new FileInputStream(new File(tmpDir + "image" + (i + 1) + ".png"));
                    inputStreamList.add(image);
                }
            }
            // 开始替换
            replaceItem(zipinput, zipoutput, strList, inputStreamList);

        } catch (Exception e) {
            // Errors while assembling the zip are printed and passed on to the caller.
            System.out.println(e.toString());
            // The output is closed first so the partial file is released before it is deleted. The
            // finally block then runs the close helpers again.
            close(zipoutput);
            new File(tmpDir + wordName).delete();
            throw e;
        } finally {
            close(zipinput);
            close(zipoutput);
            // This also closes replacement streams that were opened before an earlier failure
            // stopped replaceItem from reaching them.
            for (InputStream item : inputStreamList) {
                close(item);
            }
        }
    }

    /**
     * xml导入Word
     * 替换内容
     *
     * @param zipInputStream    模板zip输入流
     * @param zipOutputStream   Word文件
     * @param strList           替换目标文件的目录
     * @param inputStreamList   替换目标输入流
     */
    public static void replaceItem(ZipInputStream zipInputStream, ZipOutputStream zipOutputStream, List<String> strList, List<InputStream> inputStreamList) {
        // A null stream or an empty list returns at once, without writing anything or closing the
        // streams.
        if (null == zipInputStream) {
            return;
        }
        if (null == zipOutputStream) {
            return;
        }
        if (CollectionUtils.isEmpty(strList)) {
            return;
        }
        if (CollectionUtils.isEmpty(inputStreamList)) {
            return;
        }
        ZipEntry entryIn;
        try {
            // Each template entry is copied under its own name and in the same order; only the
            // name is carried over into the new ZipEntry.
            while ((entryIn = zipInputStream.getNextEntry()) != null) {
                String entryName = entryIn.getName(); // 获取条目名称
                ZipEntry entryOut = new ZipEntry(entryName);
                zipOutputStream.putNextEntry(entryOut);
                byte[] buf = new byte[1024 * 8];
                int len;

                boolean flag = true;
                for (int i = 0; i < strList.size(); i++) {
                    if (!entryName.equals(strList.get(i))) {
                        continue;
                    }
                    // A matching name takes its content from the parallel stream, which is then
                    // closed; the template's own data is left unread, and the next getNextEntry
                    // skips it.
                    InputStream itemInputStream = inputStreamList.get(i);
                    while ((len = itemInputStream.read(buf)) > 0) {
                        zipOutputStream.write(buf, 0, len);
                    }
                    flag = false;
                    close(itemInputStream);
                    break;
                }

                // flag为真说明非替换目标
                if (flag) {
                    // Entries not listed are copied byte for byte from the template.
                    while ((len = zipInputStream.read(buf)) > 0) {
                        zipOutputStream.write(buf, 0, len);
                    }
                }
            }

            // putNextEntry closes the previous entry itself, so only the last one needs closing
            // here. Listed names absent from the template are never added.
            zipOutputStream.closeEntry();
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            // IO failures are logged and rethrown unchecked. Both zip streams are closed in
            // finally either way, so the caller's streams end up closed.
            throw new RuntimeException(e);
        } finally {
            close(zipInputStream);
            close(zipOutputStream);
        }

    }

    public static ZipInputStream wrapZipInputStream(InputStream inputStream) {
        return new ZipInputStream(inputStream);
    }

    public static ZipOutputStream wrapZipOutputStream(OutputStream outputStream) {
        return new ZipOutputStream(outputStream);
    }


    /**
     * Close errors are logged and not thrown, so the cleanup of the other streams goes on.
     */
    private static void close(InputStream inputStream) {
        if (null != inputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                log.error(e.getMessage(), e);
            }
        }
    }


    private static void close(OutputStream outputStream) {
        if (null != outputStream) {
            try {
                // Buffered data is flushed before closing; for a ZipOutputStream, close also
                // writes the zip's central directory.
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                log.error(e.getMessage(), e);
            }
        }
    }
}
