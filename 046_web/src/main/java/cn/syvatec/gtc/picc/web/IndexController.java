/*
 * Spring MVC controller that sends "/" and "/index" to the "views/index" view and "/test" to
 * "index", and can load static/json/picc.json from the classpath root into a map.
 */
package cn.syvatec.gtc.picc.web;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import org.springframework.stereotype.Controller;
import org.springframework.util.ClassUtils;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping
public class IndexController {
    @RequestMapping({"/", "/index"})
    public String index() {
        return "views/index";
    }
    @RequestMapping({"/test"})
    public String test() {
        return "index";
    }

    public Map<String,Object>  getData() throws IOException {
        Map<String,Object> result=new HashMap<>();
        // The empty resource name resolves to the classpath root directory, so the JSON path is
        // built relative to the compiled classes.
        String path = ClassUtils.getDefaultClassLoader().getResource("").getPath();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(path+"/static/json/picc.json"), "UTF-8"));
        String context = null;
        String allSql = "";
        int i = 1;
        while ((context = bufferedReader.readLine()) != null) {
            // Lines are joined without newlines.
            allSql += context;
            i++;
        }
        bufferedReader.close();
        // json-lib's JSONObject implements Map, so the parsed object is returned directly.
        result = JSONObject.fromObject(allSql);
        return result;
    }
}
