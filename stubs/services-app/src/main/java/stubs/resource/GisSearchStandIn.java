package stubs.resource;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the GIS search service that EsAttributeQueryClient (020_core) calls: an index is a
 * layer of GisLayers; the query keeps the features whose every given property contains the given
 * phrase, paged by page and size.
 */
@RestController
public class GisSearchStandIn {

    @Autowired
    private GisLayers layers;

    @GetMapping("/rest/search/{index}/attribute/query")
    public Map<String, Object> matchPhraseAndQuery(@RequestParam Map<String, String> params, @PathVariable("index") String index) {
        int page = Integer.parseInt(params.getOrDefault("page", "0"));
        int size = Integer.parseInt(params.getOrDefault("size", "20"));
        Map<String, String> phrases = new LinkedHashMap<>(params);
        phrases.keySet().removeAll(java.util.Arrays.asList("page", "size", "sort"));
        JSONArray features = layers.features(null, index);
        List<Object> matched = (features == null ? new JSONArray() : features).stream().filter(f -> {
            JSONObject properties = ((JSONObject) f).getJSONObject("properties");
            return phrases.entrySet().stream().allMatch(e -> properties != null && properties.get(e.getKey()) != null
                    && String.valueOf(properties.get(e.getKey())).contains(e.getValue()));
        }).collect(Collectors.toList());
        return ResourceCoreStandIn.page(matched, page, size);
    }
}
