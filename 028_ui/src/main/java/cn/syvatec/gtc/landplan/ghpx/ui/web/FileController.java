/*
 * Stores, lists and shows attachments kept under the configured upload root, grouped by a path
 * segment and an id. fileImport writes an uploaded zip to a shared temp folder under the root,
 * clears or creates the target folder rootPath/filePath/id, and unzips into it. showTree and
 * getGhcgFileName walk that same folder: the first builds a nested name/fileUrl/children tree and
 * the second builds a flat list of files. Each route that builds a disk path from request values
 * checks it with isWithin first. The upload, show and view routes only pass their parameters to
 * templates.
 */
package cn.syvatec.gtc.landplan.ghpx.ui.web;

import cn.syvatec.gtc.landplan.core.utils.CommonUtil;
import cn.syvatec.gtc.landplan.core.utils.FileUtil;

import com.google.common.collect.Maps;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description 文件基本操作
 */
@Controller
@CrossOrigin
@RequestMapping(value = "/file")
public class FileController {
    /**
     * Every disk path in this class is built by joining this root and request values with "/".
     */
    @Value("${upload.path}")
    private String rootPath;

    /**
     * @description 上传文件页面
     */
    @RequestMapping(value = "/upload")
    public String pgrwImport(Model model,
                             @RequestParam(name = "fileName", required = false) String fileName,
                             @RequestParam(name = "id", required = false) String id) throws Exception {
        model.addAttribute("id", id);
        model.addAttribute("fileName", fileName);
        return "file/upload";
    }

    /**
     * @description 文件解压
     * @param multipartFile
     * @return java.lang.Object
     */
    @RequestMapping(value = "/fileImport")
    @ResponseBody
    public Object fileImport(@RequestParam(name = "file", required = false) MultipartFile multipartFile,
                             @RequestParam(name = "id", required = false) String id,
                             @RequestParam(name = "filePath", required = false) String filePath) throws Exception {
        // Returned as they are when the file or id is missing.
        String msg = "录入失败";
        boolean result = false;
        if (null != multipartFile && StringUtils.isNotBlank(id)) {
            // One temp folder is shared by all uploads.
            String tempPath = rootPath + "/tempPath/";
            String tempFilePath = tempPath + multipartFile.getOriginalFilename();
            // With rootPath "/data", filePath "ghcg" and id "42", this gives "/data/ghcg/42/" plus
            // the platform separator.
            String targetPath = rootPath + "/"+ filePath +"/" + id + File.separator;
            // With allowBase false, the base folder itself is refused along with anything outside
            // it. For example, an original file name "../../x.zip" normalizes outside tempPath and
            // returns the failure reply before anything is written.
            if (!isWithin(tempPath, tempFilePath, false) || !isWithin(rootPath + "/", targetPath, false)) {
                return CommonUtil.handlerResultJson(result, msg);
            }
            // mkdirs also creates any missing parent folders.
            if (!new File(tempPath).exists()) {
                new File(tempPath).mkdirs();
            }
            File tempFile = new File(tempFilePath);
            InputStream inputStream = multipartFile.getInputStream();
            FileUtil.inputStreamToFile(inputStream, tempFile);
            //附件按项目id存放的路径
            String pgrwPath = targetPath;
            // An existing target folder is cleared. Otherwise mkdir creates only the last level
            // and, unlike mkdirs, makes no missing parents.
            if (new File(pgrwPath).exists()) {
                FileUtil.deleteDirectory(pgrwPath);
            } else {
                new File(pgrwPath).mkdir();
            }
            String dirName = FileUtil.unzip(tempFile, pgrwPath);
            // The whole shared temp folder is removed, but only when unzip returns a non-blank
            // name and the temp file still exists.
            if (StringUtils.isNotBlank(dirName)) {
                if (tempFile.exists()) {
                    FileUtil.deleteDirectory(tempPath);
                }
            }
            // Success is reported once unzip returns, whether or not the returned name was blank.
            result = true;
            msg = "录入成功";
        }
        return CommonUtil.handlerResultJson(result,msg);
    }

    /**
     * @description 附件查看页面
     */
    @RequestMapping(value = "/show")
    public String show(Model model,
                             @RequestParam(name = "id", required = false) String id,
                             @RequestParam(name = "pathName", required = false) String pathName) throws Exception {
        // With a blank id the template gets neither attribute.
        if(StringUtils.isNotBlank(id)){
            model.addAttribute("id", id);
            model.addAttribute("pathName", pathName);
        }
        return "file/show";
    }


    /**
     * @description 文件预览页面
     */
    @RequestMapping(value = "/view")
    public String view(Model model, String id, String pathName) {
        // The view template receives the upload root along with the id and path name.
        model.addAttribute("rootPath", rootPath);
        model.addAttribute("id", id);
        model.addAttribute("pathName", pathName);
        return "file/view";
    }
    /**
     * @return java.util.HashMap
     * @description 获取附件目录树
     */
    @RequestMapping(value = "/show-tree")
    @ResponseBody
    public HashMap showTree(@RequestParam(name = "id", required = false) String id,
                            @RequestParam(name = "pathName", required = false) String pathName) throws Exception {
        // With pathName and id both empty this becomes rootPath + "//", which normalizes to the
        // root itself. That is accepted because allowBase is true here.
        String filePath = rootPath  + "/" + pathName + "/" + id;
        File xzqFile = new File(filePath);
        HashMap ghcgTreeMap = Maps.newHashMapWithExpectedSize(10);
        // If the check fails, the reply holds only the name label below.
        if (isWithin(rootPath + "/", filePath, true)) {
            ghcgTree(xzqFile, ghcgTreeMap, "");
        }
        // This overwrites the root folder name set by ghcgTree, so the top node always shows this
        // label while its fileUrl keeps the folder name.
        ghcgTreeMap.put("name","附件查看");
        return ghcgTreeMap;
    }

    /**
     * @param ghcgFile
     * @param ghcgTreeMap
     * @param parentName
     * @return java.util.HashMap
     * @description 获取tree所需要的数据结构
     */
    public static HashMap ghcgTree(File ghcgFile, HashMap ghcgTreeMap, String parentName) {
        // Fills the map passed in, in place, and returns null, so callers read the map they
        // supplied. fileUrl is the path from the walked folder down: a root "42" gives "42" and
        // its child "a.pdf" gives "42/a.pdf".
        ghcgTreeMap.put("name", ghcgFile.getName());
        if (StringUtils.isNotBlank(parentName)) {
            ghcgTreeMap.put("fileUrl", parentName + "/" + ghcgFile.getName());
        } else {
            ghcgTreeMap.put("fileUrl", ghcgFile.getName());
        }
        // Only directories get a children list, in orderByName order. Files have no children key.
        if (ghcgFile.isDirectory()) {
            List listTemp = new ArrayList();
            File[] fileArray = ghcgFile.listFiles();
            List<File> fileList = orderByName(ghcgFile);
            for (File fileTemp : fileList) {
                HashMap hashMapTemp = Maps.newHashMapWithExpectedSize(10);
                ghcgTree(fileTemp, hashMapTemp, (String) ghcgTreeMap.get("fileUrl"));
                listTemp.add(hashMapTemp);
            }
            ghcgTreeMap.put("children", listTemp);
        }
        return null;
    }

    /**
     * @param file
     * @return java.util.List<java.io.File>
     * @description 文件目录排序
     */
    public static List<File> orderByName(File file) {
        // Arrays.asList wraps the array, so the sort reorders it in place. Folders come before
        // files, and names then follow String.compareTo, which is case-sensitive ("B" before "a").
        File[] files = file.listFiles();
        List<File> fileList = Arrays.asList(files);
        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                if (o1.isDirectory() && o2.isFile())
                    return -1;
                if (o1.isFile() && o2.isDirectory())
                    return 1;
                return o1.getName().compareTo(o2.getName());
            }
        });
        return fileList;
    }

    /**
     * @description 获取附件名称
     * @param pathName
     * @param id
     * @return java.util.List
     */
    @GetMapping("/fileName")
    @ResponseBody
    public List getGhcgFileName(@RequestParam(name = "pathName", required = false) String pathName,
                                @RequestParam(name = "id", required = false) String id){
        // This map only carries the fileUrl chain through the recursion and is not returned.
        HashMap ghcgTreeMap = Maps.newHashMapWithExpectedSize(10);
        List nameList = new ArrayList();
        String path = rootPath  + "/" + pathName + "/" + id;
        if (!isWithin(rootPath + "/", path, true)) {
            return nameList;
        }
        File xzqFile = new File(path);
        nameList = ghcgFileName(xzqFile, ghcgTreeMap, "", nameList);
        if(CollectionUtils.isEmpty(nameList)){
            nameList = new ArrayList<>();
        }
        return nameList;
    }
    /**
     * @param ghcgFile
     * @param ghcgTreeMap
     * @param parentName
     * @return java.util.List
     * @description 递归收集目录下的文件名称
     */
    public List ghcgFileName(File ghcgFile, HashMap ghcgTreeMap, String parentName,List nameList) {
        // Each file gets its own entry. fileUrl holds the File object itself, not the relative
        // path kept in ghcgTreeMap.
        HashMap fileNameHashMap = new HashMap();
        ghcgTreeMap.put("name", ghcgFile.getName());
        if (StringUtils.isNotBlank(parentName)) {
            ghcgTreeMap.put("fileUrl", parentName + "/" + ghcgFile.getName());
        } else {
            ghcgTreeMap.put("fileUrl", ghcgFile.getName());
        }
        if (ghcgFile.isDirectory()) {
            // Unlike ghcgTree, entries are not sorted and keep whatever order listFiles returns.
            File[] fileArray = ghcgFile.listFiles();
            for (File fileTemp : fileArray) {
                HashMap hashMapTemp = Maps.newHashMapWithExpectedSize(10);
                ghcgFileName(fileTemp, hashMapTemp, (String) ghcgTreeMap.get("fileUrl"), nameList);
            }
        } else {
            fileNameHashMap.put("fileName",ghcgFile.getName());
            fileNameHashMap.put("fileUrl",ghcgFile);
            nameList.add(fileNameHashMap);
        }
        return nameList;
    }

    /**
     * Both paths are made absolute and normalized so that ".." segments collapse before the prefix
     * test. Path.startsWith compares whole name elements, so "/data/upload2" is not inside
     * "/data/upload". allowBase decides whether the base itself counts.
     */
    private static boolean isWithin(String base, String path, boolean allowBase) {
        Path basePath = new File(base).toPath().toAbsolutePath().normalize();
        Path target = new File(path).toPath().toAbsolutePath().normalize();
        return target.startsWith(basePath) && (allowBase || !target.equals(basePath));
    }
}
