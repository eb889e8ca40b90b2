package stubs.dg;

import cn.syvatec.gtc.common.clients.dm.wdm.DMClient;
import cn.syvatec.gtc.common.clients.dm.wdm.DataMiningModelClient;
import cn.syvatec.gtc.common.clients.dm.wdm.DataMiningRecordClient;
import cn.syvatec.gtc.common.clients.dm.wdm.DataMiningResultClient;
import cn.syvatec.gtc.common.clients.dm.wdm.RapidMinerClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMModelInfo;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMRecordInfo;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMToolInfo;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMToolResultInfo;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-ins for the data-mining service (wdm-app) that 013_dg and 014_mdb call through
 * 008_common's clients: models, run records, tools and tool results kept in memory, and the
 * RapidMiner job API. Every process (whatever its location) runs as one scoring process, as the
 * analysis processes that mdb-app submits do: it reads the GeoJSON that its macro "geojson" names
 * (mdb-app's t_json_save row of that id) and, when a macro "table" is given, writes each feature
 * as a row ("SCORE" integer, "SHAPE" geometry) of that new table in the result schema
 * (rapidminer.result-schema, default rm) of its database (rapidminer.url, default mdb-app's
 * database mdb), SCORE being the feature's area as a percentage of the largest one. A job ends
 * FINISHED, or ERROR with the database's message in its log.
 */
public class DataMiningStandIn {

    static <T> Map<String, Object> page(List<T> all, int page, int size) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 0);
        result.put("msg", "");
        result.put("count", all.size());
        result.put("data", all.stream().skip((long) Math.max(page, 0) * size).limit(size).collect(Collectors.toList()));
        return result;
    }

    @RestController
    public static class Models implements DataMiningModelClient {
        private final Map<String, DMModelInfo> models = new LinkedHashMap<>();

        @Override
        public synchronized ResultBean save(DMModelInfo dmModelInfo) {
            if (dmModelInfo.getId() == null || dmModelInfo.getId().isEmpty()) {
                dmModelInfo.setId(UUID.randomUUID().toString());
            }
            models.put(dmModelInfo.getId(), dmModelInfo);
            return new ResultBean<>(dmModelInfo);
        }

        @Override
        public synchronized ResultBean delete(String id) {
            return new ResultBean<>(models.remove(id) != null);
        }

        @Override
        public synchronized ResultBean list() {
            return new ResultBean<>(new ArrayList<>(models.values()));
        }

        /**
         * Pages count from 1.
         */
        @Override
        public synchronized Map listByPage(int page, int size, String keywords) {
            return page(filter(m -> keywords.isEmpty() || String.valueOf(m.getName()).contains(keywords)), page - 1, size);
        }

        @Override
        public synchronized Map listByModeltype(int page, int size, String keywords, String modeltype) {
            return page(filter(m -> (keywords.isEmpty() || String.valueOf(m.getName()).contains(keywords))
                    && modeltype.equals(m.getModeltype())), page - 1, size);
        }

        private List<DMModelInfo> filter(Predicate<DMModelInfo> predicate) {
            return models.values().stream().filter(predicate).collect(Collectors.toList());
        }

        @Override
        public synchronized ResultBean findById(String id) {
            return new ResultBean<>(models.get(id));
        }
    }

    @RestController
    public static class Records implements DataMiningRecordClient {
        private final Map<String, DMRecordInfo> records = new LinkedHashMap<>();

        @Override
        public synchronized ResultBean save(DMRecordInfo recordInfo) {
            if (recordInfo.getId() == null || recordInfo.getId().isEmpty()) {
                recordInfo.setId(UUID.randomUUID().toString());
            }
            records.put(recordInfo.getId(), recordInfo);
            return new ResultBean<>(recordInfo);
        }

        @Override
        public synchronized ResultBean delete(String id) {
            return new ResultBean<>(records.remove(id) != null);
        }

        @Override
        public synchronized ResultBean list() {
            return new ResultBean<>(new ArrayList<>(records.values()));
        }

        /**
         * Pages count from 0.
         */
        @Override
        public synchronized Map listByPage(int page, int size, String modelType) {
            return page(records.values().stream().filter(r -> modelType.isEmpty() || modelType.equals(r.getModelType()))
                    .collect(Collectors.toList()), page, size);
        }

        @Override
        public synchronized ResultBean findById(String id) {
            return new ResultBean<>(records.get(id));
        }
    }

    @RestController
    public static class Results implements DataMiningResultClient {
        private final List<DMToolResultInfo> results = new ArrayList<>();

        @Override
        public synchronized ResultBean save(DMToolResultInfo toolInfo) {
            toolInfo.setId(UUID.randomUUID().toString());
            results.add(toolInfo);
            return new ResultBean<>(toolInfo);
        }

        @Override
        public synchronized PageBean toolList(String username, int page, int size) {
            List<DMToolResultInfo> mine = results.stream().filter(r -> username.isEmpty() || username.equals(r.getCreateBy()))
                    .collect(Collectors.toList());
            return new PageBean<>(page, size, mine.size(), mine.stream().skip((long) page * size).limit(size).collect(Collectors.toList()));
        }
    }

    @RestController
    public static class Tools implements DMClient {
        private final Map<String, DMToolInfo> tools = new LinkedHashMap<>();
        private final RestTemplate restTemplate = new RestTemplate();

        @Override
        public synchronized ResultBean toolSave(DMToolInfo dmToolInfo) {
            if (dmToolInfo.getId() == null || dmToolInfo.getId().isEmpty()) {
                dmToolInfo.setId(UUID.randomUUID().toString());
            }
            tools.put(dmToolInfo.getId(), dmToolInfo);
            return new ResultBean<>(dmToolInfo);
        }

        @Override
        public synchronized ResultBean toolDelete(String id) {
            return new ResultBean<>(tools.remove(id) != null);
        }

        /**
         * The user's tools and those whose ids are given.
         */
        @Override
        public synchronized ResultBean toolList(String username, Set<String> idSet) {
            return new ResultBean<>(tools.values().stream().filter(t -> username.equals(t.getCreateBy()) || idSet.contains(t.getId()))
                    .collect(Collectors.toList()));
        }

        @Override
        public synchronized ResultBean toolList2() {
            return new ResultBean<>(new ArrayList<>(tools.values()));
        }

        @Override
        public synchronized ResultBean findById(String id) {
            return new ResultBean<>(tools.get(id));
        }

        /**
         * Runs a tool: posts its parameters to the tool's address and hands back the answer.
         */
        @Override
        public ResultBean execute(String endpoint, String data, String id) {
            HttpHeaders headers = new HttpHeaders();
            headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
            MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
            form.add("paramJson", data);
            form.add("analysisType", id);
            return new ResultBean<>(restTemplate.postForObject(endpoint, new HttpEntity<>(form, headers), String.class));
        }
    }

    @RestController
    public static class RapidMiner implements RapidMinerClient {
        private final Map<String, Map<String, Object>> jobs = new LinkedHashMap<>();
        private final ObjectMapper json = new ObjectMapper();
        @Value("${rapidminer.url:jdbc:postgresql://127.0.0.1:5432/mdb}")
        private String url;
        @Value("${rapidminer.username:postgres}")
        private String username;
        @Value("${rapidminer.password:postgres}")
        private String password;
        @Value("${rapidminer.result-schema:rm}")
        private String schema;

        @Override
        public synchronized ResultBean execService(String service, String paramString) {
            return new ResultBean<>(toJson(newJob(service, paramString)));
        }

        @Override
        public synchronized ResultBean job(String jobId) {
            Map<String, Object> job = jobs.get(jobId);
            return new ResultBean<>(job == null ? "{\"id\":\"" + jobId + "\",\"state\":\"NOT_FOUND\"}" : toJson(job));
        }

        @Override
        public synchronized PageBean jobs(String repositoryName, int page, int size) {
            List<Map<String, Object>> found = jobs.values().stream()
                    .filter(j -> repositoryName.isEmpty() || String.valueOf(j.get("location")).startsWith(repositoryName))
                    .collect(Collectors.toList());
            return new PageBean<>(page, size, found.size(), found.stream().skip((long) page * size).limit(size).collect(Collectors.toList()));
        }

        @Override
        public synchronized ResultBean deletejob(String jobId) {
            Map<String, Object> job = jobs.get(jobId);
            if (job != null) {
                job.put("state", "STOPPED");
                log(job, "stopped on request");
            }
            return new ResultBean<>(job != null);
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized ResultBean log(String jobId) {
            Map<String, Object> job = jobs.get(jobId);
            return new ResultBean<>(job == null ? new ArrayList<>() : job.get("log"));
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized ResultBean submitJob(String jobInfo) {
            try {
                Map<String, Object> info = json.readValue(jobInfo, Map.class);
                return new ResultBean<>(toJson(newJob(String.valueOf(info.get("location")), json.writeValueAsString(info.get("context")))));
            } catch (java.io.IOException ex) {
                return new ResultBean<>(null, "job info is not JSON: " + ex.getMessage());
            }
        }

        private Map<String, Object> newJob(String location, String context) {
            Map<String, Object> job = new LinkedHashMap<>();
            job.put("id", UUID.randomUUID().toString());
            job.put("location", location);
            job.put("context", context);
            job.put("submitted", System.currentTimeMillis());
            job.put("log", new ArrayList<String>());
            log(job, "submitted " + location);
            jobs.put((String) job.get("id"), job);
            // The process runs inside the submit call, so the job handed back already holds its
            // final state, FINISHED or ERROR; a RapidMiner Server instead queues the job for a job
            // agent and answers before the process has run.
            try {
                log(job, run(macros(context)));
                job.put("state", "FINISHED");
            } catch (SQLException | java.io.IOException ex) {
                job.put("state", "ERROR");
                log(job, "process " + location + " failed: " + ex.getMessage());
            }
            return job;
        }

        /** The macros of a job's context ({"macros": {...}} or a JSON text of them), or of a service's parameters. */
        @SuppressWarnings("unchecked")
        private Map<String, Object> macros(String context) throws java.io.IOException {
            Object value = context == null || context.trim().isEmpty() ? null : json.readValue(context, Object.class);
            if (value instanceof Map && ((Map) value).containsKey("macros")) {
                value = ((Map) value).get("macros");
            }
            if (value instanceof String && !((String) value).trim().isEmpty()) {
                value = json.readValue((String) value, Object.class);
            }
            return value instanceof Map ? (Map<String, Object>) value : Collections.emptyMap();
        }

        /** The scoring process; answers its log line. */
        @SuppressWarnings("unchecked")
        private String run(Map<String, Object> macros) throws SQLException, java.io.IOException {
            Object geojson = macros.get("geojson");
            if (geojson == null) {
                return "no macro geojson: no features to score";
            }
            try (Connection connection = DriverManager.getConnection(url, username, password)) {
                String text;
                try (PreparedStatement ps = connection.prepareStatement("SELECT geojson FROM t_json_save WHERE jsonid = ?")) {
                    ps.setString(1, geojson.toString());
                    try (ResultSet rs = ps.executeQuery()) {
                        if (!rs.next()) {
                            throw new SQLException("no GeoJSON " + geojson + " in t_json_save");
                        }
                        text = rs.getString(1);
                    }
                }
                List<Object> features = (List<Object>) json.readValue(text, Map.class).get("features");
                Object table = macros.get("table");
                if (table == null) {
                    return "read " + features.size() + " features; no macro table to write to";
                }
                String name = "\"" + schema.replace("\"", "\"\"") + "\".\"" + table.toString().replace("\"", "\"\"") + "\"";
                connection.setAutoCommit(false);
                try (java.sql.Statement statement = connection.createStatement()) {
                    statement.execute("CREATE TABLE " + name + " (\"fid\" serial PRIMARY KEY, \"SCORE\" integer, \"SHAPE\" geometry)");
                }
                try (PreparedStatement ps = connection.prepareStatement("INSERT INTO " + name + " (\"SHAPE\") VALUES (ST_GeomFromGeoJSON(?))")) {
                    for (Object feature : features) {
                        ps.setString(1, json.writeValueAsString(((Map) feature).get("geometry")));
                        ps.addBatch();
                    }
                    ps.executeBatch();
                }
                try (java.sql.Statement statement = connection.createStatement()) {
                    statement.execute("UPDATE " + name + " SET \"SCORE\" = COALESCE(round(100 * ST_Area(\"SHAPE\")"
                            + " / NULLIF((SELECT max(ST_Area(\"SHAPE\")) FROM " + name + "), 0)), 0)");
                }
                connection.commit();
                return "scored " + features.size() + " features into " + name;
            }
        }

        @SuppressWarnings("unchecked")
        private static void log(Map<String, Object> job, String line) {
            ((List<String>) job.get("log")).add(line);
        }

        private String toJson(Object value) {
            try {
                return json.writeValueAsString(value);
            } catch (java.io.IOException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }
}
