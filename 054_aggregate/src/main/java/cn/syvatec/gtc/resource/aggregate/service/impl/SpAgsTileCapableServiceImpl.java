/*
 * Produces an image for one tile of a tiled service by fetching the tile itself and, at the same
 * time, an export from a region service covering the same ground extent, then handing both results
 * in that order to splitImage. The extent is worked out from the tile scheme that
 * getInfoFromTileUrl reads from the tile service's JSON description and caches per URL, along with
 * a params template for the export request. The tile URI must split on / so that positions 2, 3
 * and 4 hold the level, row and column. getImageByResourceCapable takes the services and region
 * from the capable's JSON info; getImageByUrl takes the tile URL directly and picks the region
 * service from splitConfig by spatial reference and region level.
 */
package cn.syvatec.gtc.resource.aggregate.service.impl;

import cn.syvatec.gtc.resource.Constant;
import cn.syvatec.gtc.resource.aggregate.bean.FileBean;
import cn.syvatec.gtc.resource.aggregate.config.SplitConfig;
import cn.syvatec.gtc.resource.aggregate.service.intf.SpAgsTileCapableService;
import cn.syvatec.gtc.resource.aggregate.utils.UrlUtil;
import cn.syvatec.gtc.resource.domain.resource.metadata.Capable;
import cn.syvatec.gtc.resource.domain.resource.metadata.CapableType;
import cn.syvatec.gtc.resource.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import org.apache.commons.collections.MapUtils;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "spAgsTileCapableServiceImpl")
@Transactional(readOnly = true, rollbackFor = Exception.class)
public class SpAgsTileCapableServiceImpl extends BaseSplitServiceImpl implements SpAgsTileCapableService {

    /**
     * Keyed by tile service URL; each value holds tileInfo, wkid and the export params template.
     * Failed lookups throw and are never stored.
     */
    private Map<String, Object> cacheMap = new ConcurrentHashMap<>();

    @Override
    public FileBean getImageByResourceCapable(String resourceId, CapableType capableType, String uri, Map<String, String> params) {

        // Only sp_ags_tile capabilities are handled; other types yield null.
        if (!CapableType.sp_ags_tile.equals(capableType)) {
            return null;
        }

        Capable capable = capableService.getCapable(resourceId, capableType);

        Map map = JSON.parseObject(capable.getInfo());

        String regionCode = "";

        boolean dynamic = MapUtils.getBooleanValue(map, "dynamic", false);

        // Dynamic mode takes the region from the request and strips it so it is left out of the
        // tile query string.
        if (dynamic) {
            regionCode = MapUtils.getString(params, "regionCode");
            params.remove("regionCode");
        }

        Map src = (Map) map.get("src");

        Map dest = (Map) map.get("dest");

        String capableId = "";

        List<Future> futureList = new ArrayList<>();

        String queryString = UrlUtil.mapToQueryString(params);

        capableId = MapUtils.getString(src, "capableId");

        capable = capableService.getCapable(capableId);

        RestCallable callable = new RestCallable(capable.getUrl() + uri + "?" + queryString);

        futureList.add(executorService.submit(callable));

        // The tile scheme comes from the source capable's URL, so the export extent is computed in
        // the source tile grid and spatial reference rather than the dest service's.
        Map<String, Object> info = getInfoFromTileUrl(capable.getUrl());

        Map tileInfo = (LinkedHashMap) info.get("tileInfo");

        List<Map> lods = (List) tileInfo.get("lods");

        // For uri /tile/5/10/20 the split gives an empty first element, so arr[2] is level 5,
        // arr[3] row 10 and arr[4] column 20.
        String[] arr = uri.split("/");

        // The level selects the lods entry by list position, not by any level field inside the
        // entries.
        double resolution = MapUtils.getDoubleValue(lods.get(Integer.valueOf(arr[2])), "resolution");

        Map origin = (Map) tileInfo.get("origin");

        int width = MapUtils.getIntValue(tileInfo, "cols");

        int height = MapUtils.getIntValue(tileInfo, "rows");

        // bbox and size are filled into the map returned by cloneMap, not into the params template
        // held in cacheMap.
        Map<String, String> paramsInfo = cloneMap((Map) info.get("params"));

        paramsInfo.put("bbox", getBbox(origin, resolution, height, width, Integer.valueOf(arr[3]), Integer.valueOf(arr[4])));

        // The export size in pixels equals the tile's cols by rows, so the region image matches
        // the tile's pixel grid.
        paramsInfo.put("size", width + "," + height);

        String url = MapUtils.getString(dest, "url");

        String layer = MapUtils.getString(dest, "layer", "");

        String field = MapUtils.getString(dest, "field", "");

        String type = MapUtils.getString(dest, "type", "");

        // Without dynamic mode the region code is dest.value, or empty when absent.
        if (!dynamic) {

            regionCode = MapUtils.getString(dest, "value", "");
        }

        paramsInfo = prepareSplit(paramsInfo, layer, field, regionCode, type);

        // The region service is always asked through its /export endpoint with the computed bbox,
        // whatever the tile uri was.
        callable = new RestCallable(url + "/export").setParams(paramsInfo);

        futureList.add(executorService.submit(callable));

        return splitImage(getFutureResult(futureList));
    }

    public Map<String, Object> getInfoFromTileUrl(String url) {

        Map<String, Object> map = null;

        // Two threads missing the cache together may each fetch; the last put wins.
        if (!cacheMap.containsKey(url)) {

            map = new HashMap<>(16);

            Map<String, Object> result;

            try {

                HttpHeaders headers = new HttpHeaders();

                headers.setContentType(MediaType.APPLICATION_JSON);

                HttpEntity entity = new HttpEntity(headers);

                // A non-OK status throws inside the try and is rewrapped by the catch, so callers
                // see the message naming the URL with the status exception as its cause.
                ResponseEntity<String> responseEntity = restTemplate.postForEntity(url + "?f=json", entity, String.class);


                if (responseEntity.getStatusCode() == HttpStatus.OK) {

                    String res = responseEntity.getBody();

                    ObjectMapper objectMapper = new ObjectMapper();

                    result = objectMapper.readValue(res, Map.class);

                } else {

                    throw new IllegalStateException("Tile service info request returned status " + responseEntity.getStatusCode());
                }

            } catch (Exception e) {

                throw new IllegalStateException("Failed to read tile service info from " + url, e);
            }

            // result is null only when the body parses to JSON null; that case returns null
            // without caching.
            if (result != null) {

                Map tileInfo = (LinkedHashMap) result.get("tileInfo");

                // A format such as PNG32 becomes png32 and is kept; a format not starting with
                // png, such as JPEG, is replaced by IMG_FORMAT_PNG; a missing format counts as
                // png.
                String imageFormat = MapUtils.getString(tileInfo, "format", "png").toLowerCase();

                map.put("tileInfo", tileInfo);

                String wkid = String.valueOf(((LinkedHashMap) tileInfo.get("spatialReference")).get("wkid"));

                map.put("wkid", wkid);

                // dpi falls back to 96 when tileInfo has none.
                String dpi = String.valueOf(MapUtils.getIntValue(tileInfo, "dpi", 96));

                Map<String, String> params = new HashMap<>(16);

                params.put("format", imageFormat.startsWith("png") ? imageFormat : IMG_FORMAT_PNG);

                params.put("transparent", "true");

                params.put("dpi", dpi);

                // bbox and size are empty placeholders; each request fills them in per tile.
                params.put("bbox", "");

                params.put("size", "");

                // Both the bbox and the output image are declared in the tile service's own
                // spatial reference.
                params.put("bboxSR", wkid);

                params.put("imageSR", wkid);

                params.put("f", "image");

                map.put("params", params);

                cacheMap.put(url, map);

            } else {

                return null;
            }

        } else {

            map = (Map) cacheMap.get(url);
        }

        return map;
    }

    /**
     * Computes the extent "minx,miny,maxx,maxy" of the tile at the given row and column.
     */
    public static String getBbox(Map origin, double resolution, int height, int width, int row, int col) {

        double x = MapUtils.getDoubleValue(origin, "x");

        double y = MapUtils.getDoubleValue(origin, "y");

        // rh and rw are one tile's ground height and width: resolution times the pixel rows or
        // columns.
        double rh = resolution * height;

        double rw = resolution * width;

        // Rows count downward from origin y and columns rightward from origin x; with origin
        // (-180, 90), resolution 0.5 and 256-pixel tiles, row 0 column 1 gives
        // -52.0,-38.0,76.0,90.0.
        double miny = y - (row + 1) * rh;

        double maxy = y - (row) * rh;

        double minx = x + (col) * rw;

        double maxx = x + (col + 1) * rw;

        return minx + "," + miny + "," + maxx + "," + maxy;
    }

    @Override
    public FileBean getImageByUrl(String url, String uri, Map<String, String> params) {

        // The region code is removed so it stays out of the tile query string.
        String regionCode = MapUtils.getString(params, "regionCode");

        params.remove("regionCode");

        String regionType = "";

        // Six-character codes are CITY when ending in 00, else AREA; nine-character CITY and AREA
        // codes are also cut to their first Constant.AREA characters before use as the split
        // filter, while TOWNSHIP codes keep all nine; any other length leaves the type empty.
        if (regionCode.length() == 6) {

            regionType = regionCode.endsWith("00") ? "CITY" : "AREA";

        } else if (regionCode.length() == 9) {

            if (Utils.judgeRegionLevel(Constant.CITY, regionCode)) {

                regionCode = regionCode.substring(0, Constant.AREA);

                regionType = "CITY";

            } else if (Utils.judgeRegionLevel(Constant.AREA, regionCode)) {

                regionCode = regionCode.substring(0, Constant.AREA);

                regionType = "AREA";

            } else {

                regionType = "TOWNSHIP";
            }
        }

        List<Future> futureList = new ArrayList<>();

        String queryString = UrlUtil.mapToQueryString(params);

        RestCallable callable = new RestCallable(url + uri + "?" + queryString);

        futureList.add(executorService.submit(callable));

        // The tile scheme is read from the same URL the tile itself is fetched from.
        Map<String, Object> info = getInfoFromTileUrl(url);

        Map tileInfo = (LinkedHashMap) info.get("tileInfo");

        List<Map> lods = (List) tileInfo.get("lods");

        String[] arr = uri.split("/");

        double resolution = MapUtils.getDoubleValue(lods.get(Integer.valueOf(arr[2])), "resolution");

        Map origin = (Map) tileInfo.get("origin");

        int width = MapUtils.getIntValue(tileInfo, "cols");

        int height = MapUtils.getIntValue(tileInfo, "rows");

        Map<String, String> paramsInfo = cloneMap((Map) info.get("params"));

        paramsInfo.put("bbox", getBbox(origin, resolution, height, width, Integer.valueOf(arr[3]), Integer.valueOf(arr[4])));

        paramsInfo.put("size", width + "," + height);

        // The splitConfig entry is chosen by the tile service's own spatial reference rather than
        // a request parameter; without a matching entry and region type, only the tile result
        // reaches splitImage.
        String wkid = MapUtils.getString(info, "wkid", "");

        if (splitConfig.getConfig().containsKey(wkid)) {

            SplitConfig.SplitRegion splitRegion = (SplitConfig.SplitRegion) ((Map) splitConfig.getConfig().get(wkid)).get(regionType);

            if (Utils.isNotNull(splitRegion)) {

                paramsInfo = prepareSplit(paramsInfo, splitRegion.getLayer(), splitRegion.getField(), regionCode, splitRegion.getType());

                // As in the capability path, the region service is asked through its /export
                // endpoint with the tile's bbox.
                callable = new RestCallable(splitRegion.getUrl() + "/export").setParams(paramsInfo);

                futureList.add(executorService.submit(callable));
            }
        }

        return splitImage(getFutureResult(futureList));
    }
}
