<#import "../common.ftl" as c>
<@c.page "自然资源概况">
<@c.links {"/getXzzbValueList":"限制指标", "/getJsydgmValueList":"建设用地规模", "/getSlslValueList":"森林资源", "/getKczyValueList":"矿产资源", "/getLyzyValueList":"林业资源"}/>
</@c.page>
