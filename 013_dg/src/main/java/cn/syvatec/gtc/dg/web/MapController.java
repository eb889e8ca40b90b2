/*
 * Serves the map page views plus JSON endpoints for per-user favorites, visualization themes, map
 * collections and a small key-value store. The two page handlers follow the same path. They look
 * up the current user for the model, load a JSON template from the classpath, and expose the graph
 * and smart-search settings from CustomConfig as request attributes for the globalx/index view.
 * Theme ownership is tied to the current user's id. A theme is shared by saving a public copy
 * whose oriId holds the original's id, and getTheme and cancelShare find that copy the same way.
 */
package cn.syvatec.gtc.dg.web;

import cn.hutool.core.io.IoUtil;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.clients.dw.mdb.DataStoreClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.config.CustomConfig;
import cn.syvatec.gtc.dg.dao.CollectionRepo;
import cn.syvatec.gtc.dg.dao.FavRepo;
import cn.syvatec.gtc.dg.dao.ThemeRepo;
import cn.syvatec.gtc.dg.entity.Favorites;
import cn.syvatec.gtc.dg.entity.MapCollections;
import cn.syvatec.gtc.dg.entity.ThemeInfo;
import cn.syvatec.gtc.dg.utils.SessionMap;
import cn.syvatec.gtc.sso.domain.dto.UserDto;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletResponse;

import javax.servlet.http.HttpServletRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.util.FileCopyUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/map")
public class MapController extends BaseController {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * These are the two ownState values a theme can carry. PUBLIC also serves as the default of
     * getTheme's request parameter, which compiles because a final String set from a literal is a
     * compile-time constant.
     */
    private final String PRIVATE = "private";
    private final String PUBLIC = "public";

    /**
     * The field is static, so one map serves every request and every user of this controller;
     * getOrSetSession is its only reader and writer.
     */
    static SessionMap sessionMap = new SessionMap();

    @Autowired
    private Environment environment;

    @Autowired
    private CustomConfig customConfig;

    @Autowired
    private UserManagerClient userManagerClient;


    @Autowired
    FavRepo favRepo;

    @Autowired
    ThemeRepo themeRepo;

    @Autowired
    CollectionRepo collectionRepo;

    /**
     * Used only by insertRecord, which hands GeoJSON to the data store service.
     */
    @Autowired
    private DataStoreClient dataStoreCore;

    /**
     * Renders globalx/index. The template is picked first by the server address that received the
     * request, then replaced for the ningxia and yantai app versions.
     */
    @RequestMapping(value = "/index")
    public String index(HttpServletRequest request, HttpServletResponse response, Model model) throws IOException {
        String data = "";
        String localAddr = "localhost";
        String localAddr1 = "127.0.0.1";
        // getLocalAddr returns the address of the server interface that accepted the request, not
        // the client's address.
        String ip = request.getLocalAddr();
        UserDto user = null;
        // getCurrentUser is called three times. If any call throws, the failure is only printed
        // and the page still renders without username and userId in the model.
        try {
            user = userManagerClient.getCurrentUser();
            model.addAttribute("username", userManagerClient.getCurrentUser().getUsername());
            model.addAttribute("userId", userManagerClient.getCurrentUser().getId());
        } catch (Exception er) {
            System.out.println("用户未登录");
        }

        ClassPathResource cpr;
        // Requests arriving on a loopback address or one fixed internal address get the test
        // template; all others get tpl.json.
        if (ip.equals(localAddr) || ip.equals(localAddr1) || ip.equals("192.168.2.124")) {
            cpr = new ClassPathResource("static/mock/tpl_test.json");
        } else {
            cpr = new ClassPathResource("static/mock/tpl.json");
        }

        // The switch runs after the address check, so for ningxia and yantai it overrides
        // whichever template was picked. For example, appVersion yantai on a loopback request
        // still loads tpl_yantai.json.
        switch (appVersion) {
            case "ningxia":
                cpr = new ClassPathResource("static/mock/tpl_ningxia.json");
                break;
            case "yantai":
                cpr = new ClassPathResource("static/mock/tpl_yantai.json");
                break;
            default:
                break;
        }

        // If the template is missing or unreadable, the error is logged and data stays empty, so
        // the view receives an empty tpl attribute instead of an error page.
        try {
            byte[] bdata = FileCopyUtils.copyToByteArray(cpr.getInputStream());
            data = new String(bdata, StandardCharsets.UTF_8);
        } catch (IOException e) {
            logger.warn("IOException", e);
        }

        request.setAttribute("graphEnable", customConfig.getJanusgraph().getEnable());//graph是否开关
        request.setAttribute("url", customConfig.getJanusgraph().getBaseUrl()); //获取graph查询驿地址
        request.setAttribute("smartSearchSearchInView", customConfig.getSmartSearch().getSearchInView());
        request.setAttribute("smartSearchSearchOnMove", customConfig.getSmartSearch().getSearchOnMove());
        request.setAttribute("smartSearchClearOnPause", customConfig.getSmartSearch().getClearOnPause());

        request.setAttribute("tpl", data);
        // Unlike app(), this handler always sets menuCode to clf, whatever the app version.
        request.setAttribute("menuCode", "clf");
        response.setHeader("x-frame-options", "ALLOW-FROM");
        return "globalx/index";
    }

    /**
     * Follows the same flow as index, but the template name is built from the path segment. For
     * example, /map/app/demo loads static/mock/tpl_demo.json, and a segment with no matching file
     * leaves tpl empty.
     */
    @RequestMapping(value = "/app/{app}")
    public String app(HttpServletRequest request, HttpServletResponse response, Model model,
                      @PathVariable(name = "app") String app) throws IOException {
        String data = "";
        UserDto user = null;
        try {
            user = userManagerClient.getCurrentUser();
            model.addAttribute("username", userManagerClient.getCurrentUser().getUsername());
            model.addAttribute("userId", userManagerClient.getCurrentUser().getId());
        } catch (Exception er) {
            System.out.println("用户未登录");
        }
        ClassPathResource cpr = new ClassPathResource("static/mock/tpl_" + app + ".json");
        try {
            byte[] bdata = FileCopyUtils.copyToByteArray(cpr.getInputStream());
            data = new String(bdata, StandardCharsets.UTF_8);
        } catch (IOException e) {
            logger.warn("IOException", e);
        }
        // Only the dmdz app version gets menuCode zsfw; every other version gets clf.
        switch (appVersion) {
            case "dmdz":
                request.setAttribute("menuCode", "zsfw");
                break;
            default:
                request.setAttribute("menuCode", "clf");
                break;
        }
        request.setAttribute("graphEnable", customConfig.getJanusgraph().getEnable());//graph是否开关
        request.setAttribute("url", customConfig.getJanusgraph().getBaseUrl()); //获取graph查询驿地址
        request.setAttribute("smartSearchSearchInView", customConfig.getSmartSearch().getSearchInView());
        request.setAttribute("smartSearchSearchOnMove", customConfig.getSmartSearch().getSearchOnMove());
        request.setAttribute("smartSearchClearOnPause", customConfig.getSmartSearch().getClearOnPause());
        request.setAttribute("tpl", data);
        response.setHeader("x-frame-options", "ALLOW-FROM");
        return "globalx/index";
    }

    /**
     * Opens an Access database file through the UCanAccess JDBC driver and prints every row of the
     * first table the metadata reports to standard output, with columns separated by spaces. It is
     * static and has no request mapping. Any exception is printed and swallowed, and the finally
     * block closes the result set, statement, table list and connection in reverse order of
     * opening.
     */
    public static void readFileACCESS(File mdbFile) {
        Properties prop = new Properties();
        prop.put("charSet", "gb2312");//根据具体需求设置合适的编码
        prop.put("user", "");
        prop.put("password", "");
        Connection conn = null;
        ResultSet tables = null;
        Statement stmt = null;
        java.sql.ResultSet rs = null;
        String tableName = null;
        try {
            Class.forName("net.ucanaccess.jdbc.UcanaccessDriver");//加载ucanaccess驱动
            // The connection URL is the UCanAccess prefix followed by the file's absolute path, so
            // relative File arguments are resolved against the working directory first.
            String strConnectionString = "jdbc:ucanaccess://" + mdbFile.getAbsolutePath();
            conn = DriverManager.getConnection(strConnectionString);
            tables = conn.getMetaData().getTables(mdbFile.getAbsolutePath(), null, null, new String[]{"TABLE"});//获取该数据库下所有表名
            if(tables.next())
            {

                // In JDBC table metadata, column 3 is TABLE_NAME. Because this is an if rather
                // than a loop, only the first table is ever read.
                tableName = tables.getString(3);   //tableName是所有表名中的第一个表名
                //查询表中数据
                stmt = conn.createStatement();
                rs = stmt.executeQuery("select * from " + tableName);
                ResultSetMetaData data = rs.getMetaData(); // 获得每个字段的表名、列名
                while (rs.next()) {
                    // JDBC columns are numbered from 1, so the loop runs from 1 up to and
                    // including the column count.
                    for (int i = 1; i <= data.getColumnCount(); i++) {
                        System.out.print(rs.getString(i) + "    ");
                    }
                    System.out.println();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtil.closeIfPosible(rs);
            IoUtil.closeIfPosible(stmt);
            IoUtil.closeIfPosible(tables);
            IoUtil.closeIfPosible(conn);
        }
    }

    @RequestMapping(value = "/geoserver/style")
    public String mapStyleManage(Model model){
        return "dw/mdb/mapStyleManage";
    }

    /**
     * Reads the base-layer settings under the easy-map.<map_type> prefix of the Spring
     * Environment. For example, map_type=vector reads easy-map.vector.base_layer.url and
     * easy-map.vector.zoom. A key that is not configured puts null into the model.
     */
    @RequestMapping(value = "/easy_map")
    public String easyMap(@RequestParam String map_type,
                          @RequestParam(required = false) String geojson,
                          Model model) {
        //底图
        model.addAttribute("layerUrl", environment.getProperty("easy-map." + map_type + ".base_layer.url"));
        model.addAttribute("layerType", environment.getProperty("easy-map." + map_type + ".base_layer.type"));
        model.addAttribute("layerUrl1", environment.getProperty("easy-map." + map_type + ".base_layer1.url"));
        model.addAttribute("layerType1", environment.getProperty("easy-map." + map_type + ".base_layer1.type"));
        model.addAttribute("zoom", environment.getProperty("easy-map." + map_type + ".zoom"));
        return "globalx/easy_map";
    }

    /**
     * Updates the first Favorites record found for the current user, or creates one with that user
     * id if none exists. The content is overwritten, not merged.
     */
    @GetMapping(value = "/favs/set")
    @ResponseBody
    public ResultBean setFavs(@RequestParam String content){
        String userId = userManagerClient.getCurrentUser().getId();
        Favorites fav = favRepo.getFirstByUserId(userId);
        if (fav == null){
            fav = new Favorites();
            fav.setUserId(userId);
        }
        fav.setContent(content);
        favRepo.save(fav);
        return new ResultBean(fav);
    }

    /**
     * Returns the same record setFavs writes; a user with no favorites gets a ResultBean wrapping
     * null.
     */
    @GetMapping(value = "/favs/get")
    @ResponseBody
    public ResultBean getFavs(){
        String userId = userManagerClient.getCurrentUser().getId();
        return new ResultBean(favRepo.getFirstByUserId(userId));
    }

    /**
     * The theme arrives as a JSON string in content. If it carries the id of a stored theme owned
     * by someone else, the save is refused with an error result; otherwise it is saved under the
     * caller.
     */
    @GetMapping(value = "/theme/set")
    @ResponseBody
    public ResultBean setTheme(@RequestParam(name = "content") String content){
        ThemeInfo themeInfo = JSON.parseObject(content, ThemeInfo.class);
        String userId = userManagerClient.getCurrentUser().getId();
        if (!StringUtils.isEmpty(themeInfo.getId())){
            ThemeInfo existing = themeRepo.findById(themeInfo.getId()).orElse(null);
            if (existing != null && !userId.equals(existing.getUserId())){
                return new ResultBean(new Exception("no permission"));
            }
        }
        // The owner is always replaced by the caller's id, so any userId inside the posted JSON
        // has no effect.
        themeInfo.setUserId(userId);
        themeRepo.save(themeInfo);
        return new ResultBean(themeInfo);
    }

    /**
     * Refuses only when the theme exists and belongs to another user. An id with no stored theme
     * passes the check and goes on to deleteById.
     */
    @GetMapping(value = "/theme/delete")
    @ResponseBody
    public ResultBean deletTheme(@RequestParam(name = "id") String id){
        String userId = userManagerClient.getCurrentUser().getId();
        ThemeInfo themeInfo = themeRepo.findById(id).orElse(null);
        if (themeInfo != null && !userId.equals(themeInfo.getUserId())){
            return new ResultBean(new Exception("no permission"));
        }
        themeRepo.deleteById(id);
        return new ResultBean(true);
    }

    /**
     * Shares a theme by saving a public copy with oriId set to the original's id and the original
     * owner kept; the original is left unchanged. A second share of the same original is stopped
     * because findFirstByOriId already finds the first copy.
     */
    @GetMapping(value = "/theme/share")
    @ResponseBody
    public ResultBean shareTheme(@RequestParam(name = "id") String id){
        ThemeInfo themeInfo = themeRepo.findById(id).orElse(null);
        ThemeInfo share = themeRepo.findFirstByOriId(id);
        if (share != null){
            return new ResultBean(new Exception("theme has aready shared"));
        }
        ThemeInfo newThemeInfo = new ThemeInfo();
        newThemeInfo.setOriId(id);
        newThemeInfo.setOwnState(PUBLIC);
        newThemeInfo.setRenderType(themeInfo.getRenderType());
        newThemeInfo.setMid(themeInfo.getMid());
        newThemeInfo.setName(themeInfo.getName());
        newThemeInfo.setUserId(themeInfo.getUserId());
        newThemeInfo.setGeoId(themeInfo.getGeoId());
        newThemeInfo.setUrl(themeInfo.getUrl());
        newThemeInfo.setParams(themeInfo.getParams());
        newThemeInfo.setLabel(themeInfo.getLabel());
        newThemeInfo.setImg(themeInfo.getImg());
        themeRepo.save(newThemeInfo);
        return new ResultBean(true);
    }

    /**
     * The id here is the original theme's id, not the copy's. The copy found through oriId is
     * deleted only if the caller owns it. With no copy present the call still returns true, and
     * any exception, such as a failed user lookup, comes back inside the ResultBean instead of
     * being thrown.
     */
    @GetMapping(value = "/theme/share/delete")
    @ResponseBody
    public ResultBean cancelShare(@RequestParam(name = "id") String id){
        try {
            ThemeInfo share = themeRepo.findFirstByOriId(id);
            if (share != null && !userManagerClient.getCurrentUser().getId().equals(share.getUserId())){
                return new ResultBean(new Exception("no permission"));
            }
            if (share != null){
                themeRepo.delete(share);
            }
            return new ResultBean(true);
        } catch (Exception er){
            return new ResultBean(er);
        }
    }

    /**
     * An ownState of public lists every public theme, including shared copies. Any other value
     * lists only the caller's private themes. Each result is marked editable when the caller owns
     * it and shared when some theme has its id as oriId, which costs one repository query per
     * theme.
     */
    @GetMapping(value = "/theme/get")
    @ResponseBody
    public ResultBean getTheme(@RequestParam(defaultValue = PUBLIC) String ownState){
        String userId = userManagerClient.getCurrentUser().getId();
        List<ThemeInfo> themes;
        if (ownState.equals(PUBLIC)){
            themes = themeRepo.findByOwnState(PUBLIC);
        } else {
            themes = themeRepo.findByUserIdAndOwnState(userId, PRIVATE);
        }
        for (ThemeInfo theme: themes){
            if (theme.getUserId().equals(userId)){
                theme.setEditable(true);
            }
            if (themeRepo.findFirstByOriId(theme.getId()) != null){
                theme.setShared(true);
            }
        }
        return new ResultBean(themes);
    }

    /**
     * Seeds the caller's private themes from a fixed JSON array. Each entry's id becomes mid, only
     * url, img and name are copied, renderType is set to view, and the other keys are ignored.
     */
    @GetMapping(value = "/theme/test")
    @ResponseBody
    public ResultBean addThemeTest(){
        String content = "[{\"id\":\"addNew\",\"url\":\"\",\"name\":\"新增可视化\",\"iconCls\":\"icon-f-add-file\",\"img\":\"points\",\"display\":true,\"check\":false,\"edit\":false},{\"id\":\"scatterMap\",\"url\":\"\",\"name\":\"散点图:气象\",\"iconCls\":\"icon-f-pointsMap\",\"img\":\"points\",\"display\":true,\"check\":false,\"edit\":false},{\"id\":\"heatMap1\",\"url\":\"\",\"name\":\" 热力图:南京市\",\"iconCls\":\"icon-f-gl-heatMap\",\"img\":\"heat\",\"display\":true,\"check\":false,\"edit\":false},{\"id\":\"honeycomb1\",\"url\":\"\",\"name\":\"蜂窝图:南京市\",\"iconCls\":\"icon-f-gl-heatMap\",\"img\":\"points\",\"display\":true,\"check\":false},{\"id\":\"flightMap\",\"url\":\"\",\"name\":\"迁徙图:世界人口流动\",\"iconCls\":\"icon-f-people\",\"img\":\"flow\",\"display\":true,\"check\":false,\"edit\":false},{\"id\":\"flowMap\",\"url\":\"\",\"name\":\"流向图:南京市\",\"img\":\"flow\",\"iconCls\":\"icon-f-linesMap\",\"display\":true,\"check\":false,\"edit\":false},{\"id\":\"flow2Map\",\"url\":\"\",\"name\":\"流向图:流向效果2\",\"iconCls\":\"icon-f-linesMap\",\"img\":\"flow\",\"display\":true,\"check\":false,\"edit\":false},{\"id\":\"trafficMap\",\"url\":\"\",\"name\":\"中心点扩散效果\",\"iconCls\":\"icon-f-linesMap\",\"img\":\"flow\",\"display\":true,\"check\":false,\"edit\":false},{\"id\":\"transMap\",\"url\":\"\",\"name\":\"交通道路拥堵图\",\"iconCls\":\"icon-f-gl-heatMap\",\"img\":\"heat\",\"display\":true,\"check\":false,\"edit\":false},{\"id\":\"pointsMapV\",\"url\":\"\",\"name\":\"渲染热力图效果\",\"iconCls\":\"icon-f-dataviews\",\"img\":\"heat\",\"display\":true,\"check\":false,\"edit\":false},{\"id\":\"heatMap\",\"url\":\"\",\"name\":\"s3m叠加热力图\",\"iconCls\":\"icon-f-gl-heatMap\",\"img\":\"heat\",\"display\":true,\"check\":false,\"edit\":false},{\"id\":\"mapVHoneycomb\",\"url\":\"\",\"name\":\"渲染蜂窝图\",\"iconCls\":\"icon-f-dataviews\",\"img\":\"points\",\"display\":true,\"check\":false,\"edit\":false},{\"id\":\"mapVLines\",\"url\":\"\",\"name\":\"渲染线效果\",\"iconCls\":\"icon-f-dataviews\",\"img\":\"lines\",\"display\":true,\"check\":false,\"edit\":false}]";
        JSONArray arr = JSON.parseArray(content);
        List<ThemeInfo> ThemeInfos = new ArrayList<>();
        String userId = userManagerClient.getCurrentUser().getId();
        for (Object obj: arr){
            // fastjson parses each array element that is an object into a JSONObject, which
            // implements Map, so the raw cast and the get calls work.
            Map target = (Map) obj;
            ThemeInfo theme = new ThemeInfo();
            theme.setUrl((String) target.get("url"));
            theme.setImg((String) target.get("img"));
            theme.setMid((String) target.get("id"));
            theme.setName((String) target.get("name"));
            theme.setOwnState(PRIVATE);
            theme.setRenderType("view");
            theme.setUserId(userId);
            ThemeInfos.add(theme);
        }
        themeRepo.saveAll(ThemeInfos);
        return new ResultBean();
    }

    /**
     * Passes the inherited instanceId, the target table name and the GeoJSON text to the data
     * store client and returns its ResultBean unchanged.
     */
    @GetMapping(value = "/record/insert")
    @ResponseBody
    public ResultBean insertRecord(@RequestParam(name = "geojson") String geojson,
                                   @RequestParam(name = "tableName") String tableName){
        return dataStoreCore.createTableByFeatureCollection(instanceId, tableName, null, geojson);
    }

    @GetMapping(value = "/col/save")
    @ResponseBody
    public ResultBean insertCol(MapCollections mapCollection){
        collectionRepo.save(mapCollection);
        return new ResultBean(true);
    }

    /**
     * Without an annotation, the id is bound from the id query parameter and is optional.
     */
    @GetMapping(value = "/col/delete")
    @ResponseBody
    public ResultBean deleteCol(String id){
        collectionRepo.deleteById(id);
        return new ResultBean(true);
    }

    /**
     * Returns every stored collection, whichever user is logged in.
     */
    @GetMapping(value = "/col/get")
    @ResponseBody
    public ResultBean getCols(){
        return new ResultBean(collectionRepo.findAll());
    }

    /**
     * Acts as a getter when value is null or empty and as a setter otherwise. After a put, it
     * returns what sessionMap.get gives for the same key.
     */
    @GetMapping(value = "/session")
    @ResponseBody
    public ResultBean getOrSetSession(String key, String value){
        if (StringUtils.isEmpty(value)){
            return new ResultBean(sessionMap.get(key));
        }
        sessionMap.put(key, value);
        return new ResultBean(sessionMap.get(key));

    }


}
