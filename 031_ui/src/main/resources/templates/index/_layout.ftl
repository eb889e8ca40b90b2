<#-- 指标管理界面公用布局：标题、导航与数据展示宏 -->
<#macro page title>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${title}</title></head>
<body>
<h1>${title}</h1>
<nav>
    <a href="/">首页</a> | <a href="/dict-deploy">字典</a> | <a href="/systemUi/maeIdxSystem">指标体系</a> |
    <a href="/item/item-deploy">指标项</a> | <a href="/maeIdxValue/getMaeIdxValueList">指标值</a> | <a href="/menu/menu-manage">菜单</a> |
    <a href="/model/getModelList">模型</a> | <a href="/idxckUi/idxCkShow">检查项</a> | <a href="/maeAccTask/getMaeAccTask">评估任务</a> |
    <a href="/lawsRegul">法律法规</a> | <a href="/menu-ui/userLogout">退出</a>
</nav>
<#nested>
</body>
</html>
</#macro>
<#-- list: a list of entries, whose items may be lists of entries (getDictByKeyList), or a single entry -->
<#macro dicts title list=[]>
<h3>${title}</h3>
<ul><#list list?is_sequence?then(list, [list]) as d><#list d?is_sequence?then(d, [d]) as e><li>${(e.title)!''}（${(e.dicKey)!''}）</li></#list></#list></ul>
</#macro>
<#macro options list selected="">
<#list list![] as d><option value="${(d.dicKey)!''}"<#if (d.dicKey)! == selected> selected</#if>>${(d.title)!''}</option></#list>
</#macro>
