/*
 * Relays calls to the process service at app.msoUrl, and to Livy endpoints on the same server,
 * through OkHttpUtils or, for deployment, a RestTemplate. Handlers that take a caller-supplied
 * address first compare it with the scheme, host and port that msoServer derives from msoUrl, and
 * return null when it points elsewhere. The other handlers build their URL from msoUrl directly.
 * Replies are passed back as received, or wrapped in labelled strings for the Livy calls.
 */
package cn.syvatec.gtc.bpmnio.define.web.rest;

import cn.syvatec.gtc.bpmnio.define.util.OkHttpUtils;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
@RequestMapping("/util")
public class UtilController {

    @Value("${app.msoUrl}")
    String msoUrl;

    @Autowired
    OkHttpUtils okHttpUtils;

    // msoUrl's scheme and host with its port, e.g. http://127.0.0.1:8099
    private String msoServer() {
        return msoUrl.replaceFirst("^([^:/]+://[^/]+).*$", "$1");
    }

    // Forwards a GET or POST request to the given url on msoUrl's server; other types or urls yield null
    @PostMapping("/restRequest")
    public Object restRequest(@RequestParam("url") String url,
                              @RequestBody(required = false) String body,
                              @RequestParam("type") String type) {

        String msoServer = msoServer();
        if (!url.equals(msoServer) && !url.startsWith(msoServer + "/")) {
            return null;
        }

        // The comparison is case-sensitive, so "GET" or "Post" falls through to null.
        if (type.equals("get")) {
            return okHttpUtils.get(url, null, null);
        }

        if (type.equals("post")) {
            // body is optional here, so it may be null.
            return okHttpUtils.postJsonParams(url, body);
        }
        return null;
    }

    @PostMapping("/deploy")
    public Object restRequest(@RequestBody Map<String, String> param) {
        String url = msoUrl + "/deploy";

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        MultiValueMap<String, String> map = new LinkedMultiValueMap<String, String>();
        // A missing key in param adds a null value to the form.
        map.add("bpmnName", param.get("bpmnName"));
        map.add("bpmnContent", param.get("bpmnContent"));

        HttpEntity<MultiValueMap<String, String>> request = new HttpEntity<MultiValueMap<String, String>>(map, headers);
        RestTemplate restTemplate = new RestTemplate();
        // RestTemplate's default error handler throws on 4xx and 5xx replies, so only a successful
        // body is returned.
        ResponseEntity<String> response = restTemplate.postForEntity(url, request, String.class);
        return response.getBody();
    }



    @PostMapping("/run/{id}")
    public Object restRunRequest(@PathVariable("id") String id,
                              @RequestBody(required = false) String variables) {
        String url = msoUrl + "/process/" + id;

         if (StringUtils.isEmpty(variables)) {
             // An empty or missing body becomes an empty JSON object.
             variables = "{}";
         }
         return okHttpUtils.postJsonParams(url, variables);

    }

    @DeleteMapping({"/cancel/{instanceKey}"})
    public Object restCancelRequest(@PathVariable(name="instanceKey") long instanceKey) {
        String url = msoUrl + "/process/" + instanceKey;
        return okHttpUtils.cancelInstance(url);
    }

    // Cancels the Livy job and then the process instance, reporting both results; a livyUrl off msoUrl's server yields null
    @PostMapping("/dispose")
    public Object disposeRequest(@RequestParam("livyUrl") String livyUrl,
                                 @RequestParam("instanceKey") String instanceKey) {

        // Only a path under the server is accepted here; the bare server address returns null.
        if (!livyUrl.startsWith(msoServer() + "/")) {
            return null;
        }

        // The Livy job is cancelled before the process instance, and the second cancel runs
        // whatever the first returns.
        String livyResult = okHttpUtils.cancelInstance(livyUrl);

        String url = msoUrl + "/process/" + instanceKey;
        String cancelResult = okHttpUtils.cancelInstance(url);
        return "LivyResult:"+livyResult+" "+"CancelInstanceResult:"+ cancelResult;
    }

    // Lists the Livy sessions at livyIp:port; an address other than msoUrl's server yields null
    @GetMapping("/sessions")
    public Object getSessions(@RequestParam("livyIp") String livyIp,
                              @RequestParam("port") String port){

        String url = "http://" + livyIp + ":" + port +"/sessions";
        if (!url.equals(msoServer() + "/sessions")) {
            return null;
        }

        String livyResult = okHttpUtils.getRequest(url);

        return "SessionResult:"+livyResult;
    }

}
