/*
 * Backs the "/api" documentation pages: a menu tree per template name, kept as JSON text through
 * DocService, plus HTML articles keyed by menu id. File uploads are copied into a MultipartDto and
 * sent on to the storage client, which gives back a download URL. Page handlers return view names,
 * and the others return JSON through ResultBean.
 */
package cn.syvatec.gtc.dg.web;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.entity.Article;
import cn.syvatec.gtc.dg.entity.ArticleMenu;
import cn.syvatec.gtc.dg.service.Impl.DocService;
import cn.syvatec.gtc.storage.clients.v1.StorageClient;
import cn.syvatec.gtc.storage.domain.dto.MultipartDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping("/api")
public class DocController extends BaseController {

    @Autowired
    private DocService docService;

    @Autowired
    private StorageClient storageClient;

    @RequestMapping("/doc")
    public String doc(Model model, String tplName) {
        // The saved content is parsed as a JSON array, and only its first element is passed to the
        // view as kfmenus.
        ArticleMenu menu = docService.getMenu(tplName);
        // no saved menu yet: show an empty one
        List nodes = menu == null ? null : JSON.parseArray(menu.content);
        if (nodes != null && nodes.size() > 0) {
            model.addAttribute("kfmenus", nodes.get(0));
        } else {
            model.addAttribute("kfmenus", new ArrayList<>());
        }

        model.addAttribute("menuCode", "kfzx");
        return "api/doc";
    }

    @RequestMapping("/doc/edit")
    public String docEditor(Model model, String tplName) {
        model.addAttribute("tplName", tplName);
        return "api/doc_editor";
    }

    @RequestMapping("/article/get")
    @ResponseBody
    public ResultBean getHtml(String menuId) {
        // When no article exists, a new unsaved Article with only the menu id set is returned.
        Article article = docService.findArticleByMenuId(menuId);
        if (article == null) {
            article = new Article();
            article.setCatalogId(menuId);
        }
        return new ResultBean(article);
    }

    @RequestMapping("/article/set")
    @ResponseBody
    public ResultBean setHtml(@RequestParam(required = false, defaultValue = "") String menuId, String html) {
        Article article = docService.findArticleByMenuId(menuId);
        if (article == null) {
            article = new Article();
            article.setContent(html);
            article.setCatalogId(menuId);
        }
        // Both paths set the content here, so an existing article keeps its id and catalog and
        // only its HTML is replaced.
        article.setContent(html);
        docService.saveArticle(article);
        return new ResultBean(article);
    }

    @RequestMapping("/article/delete")
    @ResponseBody
    public ResultBean deleteHtml(String id) throws Exception {
        return new ResultBean(docService.deleteArticle(id));
    }

    @PostMapping("/upload")
    @ResponseBody
    public String upload(@RequestParam(name = "fileName") MultipartFile file) throws IOException {
        // Every field of the uploaded part, including all its bytes, is copied into the DTO for
        // the storage client.
        MultipartDto multipartDto = new MultipartDto();
        multipartDto.setName(file.getName());
        multipartDto.setContentType(file.getContentType());
        multipartDto.setData(file.getBytes());
        multipartDto.setOriginalFilename(file.getOriginalFilename());
        multipartDto.setSize(file.getSize());
        StorageDto storageDto = storageClient.multipartUpload(multipartDto);
        Map result = new HashMap();
        // The response always carries error 0 and the stored file's download URL.
        result.put("error", 0);
        result.put("url", storageDto.getDownUrl());
        return JSON.toJSONString(result);
    }

    @RequestMapping("/menu/set")
    @ResponseBody
    public ResultBean saveMenu(ArticleMenu menu) {

        // Spring binds the request parameters into the ArticleMenu, and the version DocService
        // returns is what gets sent back.
        ArticleMenu tmpMenu = docService.saveMenu(menu);

        return new ResultBean(tmpMenu);
    }

    @RequestMapping("/menu/get")
    @ResponseBody
    public ResultBean getMenu(String tplName) {
        ArticleMenu tmpMenu = docService.getMenu(tplName);
        // When nothing is stored, a placeholder root node is returned without being saved, e.g.
        // {"level":"0","id":tplName,"name":tplName,"children":[]}.
        if (tmpMenu == null) {
            tmpMenu = new ArticleMenu();
            tmpMenu.setTplName(tplName);
            Map menu = new HashMap();
            menu.put("level", "0");
            menu.put("id", tplName);
            menu.put("name", tplName);
            menu.put("children", new ArrayList<>());
            tmpMenu.setContent(JSON.toJSONString(menu));
        }
        return new ResultBean(tmpMenu);
    }

    @RequestMapping("/menu/delete")
    @ResponseBody
    public ResultBean deleteMenu(String tplName) {
        // Nothing is removed in this handler: it returns the stored menu, or a new ArticleMenu
        // with only tplName set.
        ArticleMenu tmpMenu = docService.getMenu(tplName);
        if (tmpMenu == null) {
            tmpMenu = new ArticleMenu();
            tmpMenu.setTplName(tplName);
            Map menu = new HashMap();
            menu.put("level", "0");
            menu.put("id", tplName);
            menu.put("name", tplName);
            menu.put("children", new ArrayList<>());
        }
        return new ResultBean(tmpMenu);
    }

    @RequestMapping("/model")
    public String modelBuilder(Model model) {
        model.addAttribute("menuCode", "kfzx");
        // modelBuilderUrl is inherited from BaseController and passed to the view as modelUrl.
        model.addAttribute("modelUrl",modelBuilderUrl);
        return "api/modelBuilder";
    }
}
