package stubs.resource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the construction project archive that 055_map's /rest/map/cjghgl/* handlers post
 * to (mapconfig.cjdagByIdUrl, cjdagByNameUrl): the projects are the JSON array in the file
 * cjdag-projects.json of sde.data-dir; by id matches projectguid, by name takes projects whose
 * projectname contains prjname. Answers {result, projectinfo: [project JSON text], geometry}.
 */
@RestController
public class ProjectArchiveStandIn {

    @Value("${sde.data-dir:stubs/gis-data}")
    private String dataDir;

    private JSONArray projects() throws IOException {
        File file = new File(dataDir, "cjdag-projects.json");
        return file.isFile() ? JSON.parseArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONArray();
    }

    private static Map<String, Object> answer(List<Object> found) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("result", !found.isEmpty());
        result.put("projectinfo", found.stream().map(JSON::toJSONString).collect(Collectors.toList()));
        if (!found.isEmpty() && ((JSONObject) found.get(0)).containsKey("geometry")) {
            result.put("geometry", JSON.toJSONString(((JSONObject) found.get(0)).get("geometry")));
        }
        return result;
    }

    @PostMapping("/cjdag/projectById")
    public Map<String, Object> byId(@RequestBody Map<String, String> params) throws IOException {
        return answer(projects().stream().filter(p -> String.valueOf(params.get("guId")).equals(((JSONObject) p).getString("projectguid")))
                .collect(Collectors.toList()));
    }

    @PostMapping("/cjdag/projectByName")
    public Map<String, Object> byName(@RequestBody Map<String, String> params) throws IOException {
        String name = String.valueOf(params.get("prjname"));
        return answer(projects().stream().filter(p -> String.valueOf(((JSONObject) p).getString("projectname")).contains(name))
                .collect(Collectors.toList()));
    }
}
