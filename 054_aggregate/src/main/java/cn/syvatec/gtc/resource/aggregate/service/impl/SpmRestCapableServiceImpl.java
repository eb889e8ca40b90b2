/*
 * Serves map images from an upstream REST map service and, when split settings exist for the
 * request's wkid and region level, also requests a region image from the configured export
 * endpoint. getImageByUrl derives a region level from regionCode and submits the original request
 * to the shared executor. It then builds export parameters (bbox, size, spatial reference) either
 * from viewBounds or from the tile row, column, scale and the server's coordinate unit. Both
 * futures are handed to the inherited result and split helpers in submission order. Server
 * metadata is fetched once per URL and kept in cacheMap for later tile requests.
 */
package cn.syvatec.gtc.resource.aggregate.service.impl;

import cn.syvatec.gtc.resource.Constant;
import cn.syvatec.gtc.resource.aggregate.bean.FileBean;
import cn.syvatec.gtc.resource.aggregate.config.SplitConfig;
import cn.syvatec.gtc.resource.aggregate.service.intf.SpmRestCapableService;
import cn.syvatec.gtc.resource.aggregate.utils.UrlUtil;
import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;
import cn.syvatec.gtc.resource.utils.Utils;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Maps;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;

@Service("spmRestCapableServiceImpl")
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class SpmRestCapableServiceImpl extends BaseSplitServiceImpl implements SpmRestCapableService {

    @Autowired
    RestTemplate restTemplate;

    @Override
    public String getCacheByResourceCapable(String resourceId, CapableType capableType, String uri, Map<String, String> params) {
        return null;
    }

    @Override
    public FileBean getImageByResourceCapable(String resourceId, CapableType capableType, String uri, Map<String, String> params) {
        return null;
    }

    @Override
    public FileBean getImageByUrl(String url, String uri, Map<String, String> params) {
        // regionCode is required: a missing value makes the length check below throw
        // NullPointerException. It is removed from params so it is neither in the query string nor
        // forwarded upstream, and the caller's map is changed too.
        String regionCode = MapUtils.getString(params, "regionCode");
        params.remove("regionCode");
        String regionType = "";
        // Six-digit codes ending in 00 count as CITY (e.g. 320100), and other six-digit codes
        // count as AREA. Nine-digit codes are classified through Utils.judgeRegionLevel. Any other
        // length leaves regionType empty, and the split config is then looked up with the empty
        // string.
        if (regionCode.length() == 6) {
            regionType = regionCode.endsWith("00") ? "CITY" : "AREA";
        } else if (regionCode.length() == 9) {
            if (Utils.judgeRegionLevel(Constant.CITY, regionCode)) {
                regionType = "CITY";
            } else if (Utils.judgeRegionLevel(Constant.AREA, regionCode)) {
                regionType = "AREA";
            } else {
                regionType = "TOWNSHIP";
            }
        }
        List<Future> futureList = new ArrayList<>();
        String queryString = UrlUtil.mapToQueryString(params);
        // The original request is submitted first, so its future is always the first in
        // futureList.
        RestCallable callable = new RestCallable(url + uri).setParams(params);

        logger.info("原始地址请求地址：{}", (url + uri + "?" + queryString));
        futureList.add(executorService.submit(callable));
        String wkid = MapUtils.getString(params, "wkid", "");
        // A split is attempted only when the config has an entry for this wkid and that entry
        // holds a SplitRegion for the derived region level; otherwise only the original image is
        // fetched.
        if (splitConfig.getConfig().containsKey(wkid)) {
            SplitConfig.SplitRegion splitRegion = (SplitConfig.SplitRegion) ((Map) splitConfig.getConfig().get(wkid)).get(regionType);
            if (Utils.isNotNull(splitRegion)) {
                Map<String, String> paramsInfo = Maps.newLinkedHashMap();
                // size is built from the raw width and height parameters, e.g. 256,256.
                String size = params.get("width") + "," + params.get("height");
                String bbox = "";
                if ("/image.png".equals(uri)) {
                    JSONObject viewBounds = JSONObject.parseObject(params.get("viewBounds"));
                    Map leftBottom = viewBounds.getObject("leftBottom", Map.class);
                    Map rightTop = viewBounds.getObject("rightTop", Map.class);
                    // The corners are written as left x, top y, right x, bottom y from viewBounds.
                    bbox = leftBottom.get("x") + "," + rightTop.get("y") + "," + rightTop.get("x") + "," + leftBottom.get("y");
                } else if ("/tileImage.png".equals(uri)) {
                    // Width and height default to 256 pixels; x and y are the tile column and row
                    // and default to 0.
                    int width = MapUtils.getIntValue(params, "width", 256);
                    int height = MapUtils.getIntValue(params, "height", 256);
                    int row = MapUtils.getIntValue(params, "y");
                    int col = MapUtils.getIntValue(params, "x");
                    Map origin = JSONObject.parseObject(params.get("origin"));
                    String scaleString = MapUtils.getString(params, "scale");
                    double scale = 0d;
                    // Scale may arrive in exponent notation such as 1.0E-5; either branch yields
                    // the double value.
                    if (scaleString.contains("E") || scaleString.contains("e")) {
                        BigDecimal bigScale = new BigDecimal(scaleString);
                        scale = bigScale.doubleValue();
                    } else {
                        scale = Double.parseDouble(scaleString);
                    }
                    // The coordinate unit comes from the upstream server's metadata, which is
                    // fetched on the first tile request for this url and then served from
                    // cacheMap.
                    Map<String, Object> serverInfo = getServerInfo(url);
                    Map prjCoordSys = MapUtils.getMap(serverInfo, "prjCoordSys");
                    String coordUnit = MapUtils.getString(prjCoordSys, "coordUnit");
                    double resolution = getResolution(coordUnit, scale);
                    bbox = getBbox(origin, resolution, height, width, row, col);
                }
                // A URI other than the two handled above leaves bbox empty.
                paramsInfo.put("bbox", bbox);
                paramsInfo.put("size", size);
                // These are fixed export settings: 96 dpi, 24-bit PNG, and wkid used as both the
                // bbox and output spatial reference.
                paramsInfo.put("dpi", "96");
                paramsInfo.put("format", "png24");
                paramsInfo.put("bboxSR", wkid);
                paramsInfo.put("imageSR", wkid);
                paramsInfo.put("f", "image");
                // prepareSplit receives the split region's layer, field and type plus the region
                // code, and its returned map is the one sent to the export call.
                paramsInfo = prepareSplit(paramsInfo, splitRegion.getLayer(), splitRegion.getField(), regionCode, splitRegion.getType());
                callable = new RestCallable(splitRegion.getUrl() + "/export").setParams(paramsInfo);
                logger.info("行政区图片获取地址：{}", splitRegion.getUrl() + "/export" + "?" + UrlUtil.mapToQueryString(paramsInfo));
                futureList.add(executorService.submit(callable));
            }
        }
        // futureList holds one future, or two when a split region matched, in submission order.
        return splitImage(getFutureResult(futureList));
    }

    /**
     * The map is shared by all requests to this singleton bean; it is keyed by service url and
     * holds the parsed metadata maps.
     */
    private Map<String, Object> cacheMap = new ConcurrentHashMap<>();

    /**
     * Rows count downward from the origin's y and columns rightward from its x. Example: origin
     * (0,100), resolution 2, a 256x256 tile, row 1 and col 2 give tile extents of 512 and return
     * 1024.0,-924.0,1536.0,-412.0 as minx,miny,maxx,maxy.
     */
    private static String getBbox(Map origin, double resolution, int height, int width, int row, int col) {
        double x = MapUtils.getDoubleValue(origin, "x");
        double y = MapUtils.getDoubleValue(origin, "y");
        double rh = resolution * height;
        double rw = resolution * width;
        double miny = y - (row + 1) * rh;
        double maxy = y - row * rh;
        double minx = x + col * rw;
        double maxx = x + (col + 1) * rw;
        return minx + "," + miny + "," + maxx + "," + maxy;
    }


    /**
     * Map units per pixel are 1 divided by (scale times 96 dpi times inches per meter times meters
     * per map unit). Example: METER at scale 0.001 gives 1/3.7795, about 0.2646 per pixel.
     */
    private static double getResolution(String mapUtil, double scale) {
        double inchPerMeter = 39.37007874015748d;
        double meterPerMapUnitValue = getMeterPerMapUnit(mapUtil);
        double resolution = (scale * 96) * inchPerMeter * meterPerMapUnitValue;
        resolution = 1 / resolution;
        return resolution;
    }

    /**
     * Reads url plus .rjson once and stores the parsed JSON in cacheMap; later calls return the
     * stored map. Any failure leaves as an IllegalStateException wrapping the cause, and nothing
     * is cached for that url.
     */
    private Map<String, Object> getServerInfo(String url) {
        java.util.Map<java.lang.String, java.lang.Object> map = null;
        if (!cacheMap.containsKey(url)) {
            map = new HashMap<>();
            ResponseEntity<java.lang.String> responseEntity = null;
            try {
                responseEntity = restTemplate.getForEntity(url + ".rjson", String.class);
                if (responseEntity.getStatusCode() == HttpStatus.OK) {
                    String res = responseEntity.getBody();
                    ObjectMapper objectMapper = new ObjectMapper();
                    map = objectMapper.readValue(res, Map.class);
                    cacheMap.put(url, map);
                } else {
                    // This is thrown inside the try, so the catch below rewraps it as the cause of
                    // the outer exception.
                    throw new IllegalStateException("Server info request returned status " + responseEntity.getStatusCode() + ": " + url);
                }
            } catch (Exception e) {
                throw new IllegalStateException("Failed to get server info: " + url, e);
            }
        } else {
            map = (Map<String, Object>) cacheMap.get(url);
        }
        return map;
    }

    /**
     * Any unit not listed returns 0, and a null unit makes the string switch throw
     * NullPointerException.
     */
    private static double getMeterPerMapUnit(String mapUtil) {
        double earchRadiusInMeters = 6378137.0d;
        double meterPerMapUnit = 0d;
        switch (mapUtil) {
            case "METER":
                meterPerMapUnit = 1d;
                break;
            case "DEGREE":
                // The equatorial circumference divided by 360 is about 111319.49 meters per
                // degree.
                meterPerMapUnit = (2 * Math.PI * earchRadiusInMeters) / 360;
                break;
            case "KILOMETER":
                meterPerMapUnit = 0.001d;
                break;
            case "INCH":
                meterPerMapUnit = 39.37007886725774d;
                break;
            case "FOOT":
                meterPerMapUnit = 0.3048d;
                break;
        }
        return meterPerMapUnit;
    }
}
