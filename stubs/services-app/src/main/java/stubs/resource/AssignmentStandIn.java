/*
 * Rereads assignment.json on every request, so edits to the file show at once. A missing file, or
 * a missing organs, devices, track or route entry, gives an empty list. Assigned lands keep their
 * form fields plus a new 32-hex-character id. Lands and messages are held in copy-on-write lists
 * that only grow.
 */
package stubs.resource;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the real-time field assignment service that 055_map's /rest/map/assignment/*
 * handlers call (realtimeassignment.*): organisations, devices and their tracks come from the file
 * assignment.json of sde.data-dir ({organs, devices, tracks: {deviceId: [...]}, routes: {lxid: [...]}});
 * assigned lands and sent messages are kept in memory.
 */
@RestController
public class AssignmentStandIn {

    @Value("${sde.data-dir:stubs/gis-data}")
    private String dataDir;

    private final List<Map<String, String>> lands = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> messages = new CopyOnWriteArrayList<>();

    private JSONObject data() throws IOException {
        File file = new File(dataDir, "assignment.json");
        return file.isFile() ? JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
    }

    @GetMapping("/assignment/organs")
    public Object organs() throws IOException {
        Object organs = data().get("organs");
        return organs == null ? new ArrayList<>() : organs;
    }

    @GetMapping("/assignment/devices")
    public Object devices() throws IOException {
        Object devices = data().get("devices");
        return devices == null ? new ArrayList<>() : devices;
    }

    @GetMapping("/assignment/tracks")
    public Map<String, Object> tracks(@RequestParam("deviceId") String deviceId) throws IOException {
        JSONObject tracks = data().getJSONObject("tracks");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("deviceId", deviceId);
        result.put("tracks", tracks == null || tracks.get(deviceId) == null ? new ArrayList<>() : tracks.get(deviceId));
        return result;
    }

    @GetMapping("/assignment/landResource")
    public Map<String, Object> landResource() {
        return Collections.singletonMap("lands", lands);
    }

    @PostMapping("/assignment/assignLand")
    public Map<String, Object> assignLand(@RequestParam Map<String, String> params) {
        Map<String, String> land = new LinkedHashMap<>(params);
        land.put("id", UUID.randomUUID().toString().replace("-", ""));
        lands.add(land);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", true);
        result.put("id", land.get("id"));
        return result;
    }

    @PostMapping("/assignment/sendMsg")
    public Map<String, Object> sendMsg(@RequestParam("mobile") String mobile, @RequestParam(value = "message", defaultValue = "") String message) {
        Map<String, String> sent = new LinkedHashMap<>();
        sent.put("mobile", mobile);
        sent.put("message", message);
        messages.add(sent);
        return Collections.singletonMap("success", (Object) true);
    }

    @PostMapping("/assignment/routePlayBack")
    public Map<String, Object> routePlayBack(@RequestParam("lxid") String lxid) throws IOException {
        JSONObject routes = data().getJSONObject("routes");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("lxid", lxid);
        result.put("points", routes == null || routes.get(lxid) == null ? new ArrayList<>() : routes.get(lxid));
        return result;
    }
}
