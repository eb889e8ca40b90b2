package cn.syvatec.gtc.ui.web;

import cn.syvatec.gtc.ui.client.MicroRestClient;

import com.google.common.base.Strings;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.http.MethodNotSupportedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@ApiIgnore
@RestController
@RequestMapping("/api")
public class ApiController {

    private static final Logger log = LoggerFactory.getLogger(ApiController.class);

    private final MicroRestClient microRestClient;
    /**
     * Regex for the controller's base path with its slashes removed, followed by a trailing slash,
     * or empty when no base path is declared.
     */
    private final String baseUrlRegex;
    /**
     * Maps service names used in URLs to the names passed to the client; a name missing from the
     * map is used as it is.
     */
    private final Map<String, String> apiServices;

    @Autowired
    public ApiController(MicroRestClient microRestClient, Map<String, String> apiServices) {
        this.microRestClient = microRestClient;
        this.apiServices = apiServices;

        // Reading the annotation from the class itself keeps the prefix regex in step with the
        // declared mapping value.
        final RequestMapping apiMapping = this.getClass().getAnnotation(RequestMapping.class);
        final String[] baseURLs = apiMapping.value();

        String regex = null;
        switch (baseURLs.length) {
            case 0:
                break;
            case 1:
                // With one base path, the leading and trailing slashes are dropped, so "/api"
                // becomes "api".
                regex = baseURLs[0]
                        .replaceAll("^\\/", "")
                        .replaceAll("\\/$", "");
                break;
            default:
                // Several base paths become an alternation; for example, "/a" and "/b/" give
                // "((a)|(b))".
                regex = String.format(
                        "(%s)",
                        Arrays.stream(baseURLs)
                                .map(
                                        url -> String.format(
                                                "(%s)",
                                                url.replaceAll("^\\/", "").replaceAll("\\/$", "")
                                        )
                                )
                                .reduce((urls, url) -> String.format("%s|%s", urls, url))
                                .orElse("")
                );
        }

        // The slash is added only when a prefix exists, so with no base path the request pattern
        // starts directly at the service name.
        baseUrlRegex = Strings.isNullOrEmpty(regex) ? "" : regex + '/';
    }

    @RequestMapping(value = "{serviceName}/**", method = {
            RequestMethod.GET, RequestMethod.POST, RequestMethod.PUT, RequestMethod.PATCH, RequestMethod.DELETE
    })
    public Object accessDatabaseConnection(@PathVariable String serviceName,
                                           @RequestParam Map<String, String> requestParams,
                                           @RequestHeader Map<String, String> requestHeaders,
                                           @RequestBody(required = false) String requestBody,
                                           HttpServletRequest request) throws URISyntaxException, IOException, MethodNotSupportedException {
        // With prefix "api/" and service "report", the path "/api/report/list/1" matches
        // "^\/?api/report\/?", which leaves "list/1".
        final String path = request.getServletPath()
                .replaceFirst(String.format("^\\/?%s%s\\/?", baseUrlRegex, serviceName), "");
        log.info(path);

        final String profiledServiceName = apiServices.getOrDefault(serviceName, serviceName);

        // The client resolves the location from the mapped service name and the stripped path.
        final String requestLocation = microRestClient.getServiceLocation(profiledServiceName, path);

        final String requestMethod = request.getMethod().toUpperCase();

        switch (requestMethod) {
            case "GET":
                return microRestClient.get(requestLocation, requestParams, requestHeaders);
            case "POST":
                return microRestClient.post(requestLocation, requestParams, requestHeaders, requestBody);
            case "PUT":
                return microRestClient.put(requestLocation, requestParams, requestHeaders, requestBody);
            case "PATCH":
                return microRestClient.patch(requestLocation, requestParams, requestHeaders, requestBody);
            case "DELETE":
                return microRestClient.delete(requestLocation, requestParams, requestHeaders);
            default:
                // Reached for any method other than the five mapped above.
                throw new MethodNotSupportedException(requestMethod);
        }
    }
}
