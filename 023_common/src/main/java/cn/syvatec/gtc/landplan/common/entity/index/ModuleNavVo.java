/*
 * A navigation menu node built on the module data of its parent class. It exposes the parent's url
 * and name as href and title, reports url and name themselves as null, and nests child nodes of
 * the same type to form a tree.
 */
package cn.syvatec.gtc.landplan.common.entity.index;

import cn.syvatec.gtc.sso.domain.dto.ModuleDto;

import java.util.List;

/**
 * 导航模块
 */
public class ModuleNavVo extends ModuleDto {
    /** 模块名称*/
    private String title;
    /** 模块图标*/
    private String icon;
    /** 模块路径*/
    private String href;
    /** 是否展开 */
    private Boolean spread;
    /** 下级模块*/
    private List<ModuleNavVo> children;

    /**
     * 模块路径，取自父类的 url
     */
    public String getHref() {
        // This calls the parent's method directly, because calling the overridden getUrl here
        // would return null.
        return super.getUrl();
    }

    /**
     * 模块名称，取自父类的 name
     */
    public String getTitle() {
        return super.getName();
    }
    /**
     * The url returns null so that it appears only through getHref.
     */
    @Override
    public String getUrl() {
        return null;
    }

    /**
     * The name returns null for the same reason, so it is seen only through getTitle.
     */
    @Override
    public String getName() {
        return null;
    }

    public String getIcon() {
        return icon;
    }

    public Boolean getSpread() {
        return spread;
    }

    public List<ModuleNavVo> getChildren() {
        return children;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setSpread(Boolean spread) {
        this.spread = spread;
    }

    public void setChildren(List<ModuleNavVo> children) {
        this.children = children;
    }
}
