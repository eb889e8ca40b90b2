package stubs.bpmnio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stands in for the two servers that bpmnio-define's UtilController calls: the process engine
 * at app.msoUrl (deploy a BPMN file, start an instance of it, cancel an instance) and an Apache
 * Livy server (its /sessions). Workflows, instances and sessions are kept in memory.
 */
@RestController
public class ProcessEngineController {
    private final AtomicLong keys = new AtomicLong();
    private final Map<String, Map<String, Object>> workflows = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> instances = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();

    /** Deploys a BPMN file; each deployment of the same name is its next version. */
    @PostMapping("/mso/deploy")
    public Map<String, Object> deploy(@RequestParam("bpmnName") String bpmnName, @RequestParam("bpmnContent") String bpmnContent) {
        long version = workflows.values().stream().filter(w -> bpmnName.equals(w.get("bpmnName"))).count() + 1;
        Map<String, Object> workflow = new LinkedHashMap<>();
        workflow.put("workflowKey", keys.incrementAndGet());
        workflow.put("bpmnName", bpmnName);
        workflow.put("version", version);
        workflow.put("bpmnContent", bpmnContent);
        workflows.put(workflow.get("workflowKey").toString(), workflow);
        return workflow;
    }

    /** Starts an instance of the workflow with this key, or of the newest version of this name. */
    @PostMapping("/mso/process/{id}")
    public ResponseEntity<Map<String, Object>> run(@PathVariable("id") String id, @RequestBody(required = false) Map<String, Object> variables) {
        Map<String, Object> workflow = workflows.containsKey(id) ? workflows.get(id) : workflows.values().stream()
                .filter(w -> id.equals(w.get("bpmnName"))).reduce((a, b) -> b).orElse(null);
        if (workflow == null) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
        }
        Map<String, Object> instance = new LinkedHashMap<>();
        instance.put("workflowInstanceKey", keys.incrementAndGet());
        instance.put("workflowKey", workflow.get("workflowKey"));
        instance.put("variables", variables == null ? new LinkedHashMap<>() : variables);
        instances.put(instance.get("workflowInstanceKey").toString(), instance);
        return ResponseEntity.ok(instance);
    }

    @DeleteMapping("/mso/process/{instanceKey}")
    public ResponseEntity<Map<String, Object>> cancel(@PathVariable("instanceKey") String instanceKey) {
        Map<String, Object> instance = instances.remove(instanceKey);
        return instance == null ? ResponseEntity.status(HttpStatus.NOT_FOUND).build() : ResponseEntity.ok(instance);
    }

    @PostMapping("/sessions")
    public Map<String, Object> createSession(@RequestBody(required = false) Map<String, Object> body) {
        Map<String, Object> session = new LinkedHashMap<>();
        // Session ids come from the counter shared with workflow and instance keys, so they start
        // above 0 and skip values, unlike Livy, which numbers its sessions from 0; a new session
        // is also idle at once, where Livy first reports it as starting.
        session.put("id", keys.incrementAndGet());
        session.put("kind", body == null ? "spark" : body.getOrDefault("kind", "spark"));
        session.put("state", "idle");
        sessions.put(session.get("id").toString(), session);
        return session;
    }

    @GetMapping("/sessions")
    public Map<String, Object> sessions() {
        // Livy pages this list by its from and size parameters; here no paging is done, every
        // session is returned and from is always 0.
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("from", 0);
        result.put("total", sessions.size());
        result.put("sessions", new ArrayList<>(sessions.values()));
        return result;
    }

    @DeleteMapping("/sessions/{id}")
    public ResponseEntity<Map<String, Object>> deleteSession(@PathVariable("id") String id) {
        if (sessions.remove(id) == null) {
            return ResponseEntity.status(HttpStatus.NOT_FOUND).build();
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("msg", "deleted");
        return ResponseEntity.ok(result);
    }
}
