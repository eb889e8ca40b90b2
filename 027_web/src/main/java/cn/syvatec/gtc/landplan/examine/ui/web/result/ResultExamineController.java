/*
 * Serves the result examination landing page: a request to result/examine/index adds nothing to
 * the model and returns the view name examine/result/result-index.
 */
package cn.syvatec.gtc.landplan.examine.ui.web.result;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("result/examine")
public class ResultExamineController {
    private static final Logger log = LoggerFactory.getLogger(ResultExamineController.class);

    @RequestMapping("index")
    public String index(Model model) {
        // Because the class is a plain @Controller, this string is resolved as a view template,
        // not written as the response body.
        return "examine/result/result-index";
    }

}
