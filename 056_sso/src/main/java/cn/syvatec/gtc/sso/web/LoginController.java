/*
 * Serves the server-rendered login, home and access-denied views, filling each model from request
 * parameters or the authenticated principal.
 */
package cn.syvatec.gtc.sso.web;

import org.springframework.security.core.Authentication;
import org.springframework.security.web.csrf.CsrfToken;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 登录页、登录后首页与无权访问页
 */
@Controller
public class LoginController {

    @GetMapping("/login")
    public String login(@RequestParam(name = "error", required = false) String error,
                        @RequestParam(name = "redirect_url", required = false) String redirectUrl, CsrfToken csrf, Model model) {
        // Only the presence of error matters, so "?error" and "?error=x" render alike.
        model.addAttribute("error", error != null);
        // The CSRF token goes to the view so the login form can submit it.
        model.addAttribute("csrf", csrf);
        model.addAttribute("redirectUrl", redirectUrl);
        return "login";
    }

    @GetMapping("/home")
    public String home(Authentication authentication, Model model) {
        // Needs an authenticated request to read the principal's name.
        model.addAttribute("username", authentication.getName());
        return "home";
    }

    @GetMapping("/accessDenied")
    public String accessDenied() {
        return "accessDenied";
    }
}
