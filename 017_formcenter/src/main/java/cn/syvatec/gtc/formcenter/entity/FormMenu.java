/*
 * Maps one row of table form_menu to a menu tree node through MyBatis-Plus ActiveRecord. Each
 * field is bound to its named column, and pkVal hands back menu_id so the inherited by-id
 * operations know which row to act on.
 */
package cn.syvatec.gtc.formcenter.entity;

import com.baomidou.mybatisplus.activerecord.Model;
import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;

import java.io.Serializable;

/**
 * 表单菜单：逻辑表单下的菜单树节点
 */
@TableName("form_menu")
public class FormMenu extends Model<FormMenu> {

    private static final long serialVersionUID = 1L;

    @TableId("menu_id")
    private String menuId;
    @TableField("menu_name")
    private String menuName;
    /**
     * Holds the menuId of the node above this one.
     */
    @TableField("parent_id")
    private String parentId;
    @TableField("sort")
    private Integer sort;
    /**
     * The tests create menus under a view id and then fetch the tree for that same view.
     */
    @TableField("form_view_id")
    private String formViewId;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getFormViewId() {
        return formViewId;
    }

    public void setFormViewId(String formViewId) {
        this.formViewId = formViewId;
    }

    /**
     * Supplies the key that the Model's own methods such as selectById, updateById and deleteById
     * use for this instance.
     */
    @Override
    protected Serializable pkVal() {
        return this.menuId;
    }
}
