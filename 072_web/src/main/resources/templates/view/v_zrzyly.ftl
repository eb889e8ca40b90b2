<#import "../common.ftl" as c>
<@c.page "自然资源利用">
<@c.links {"/getJsydysValueList":"建设用地预审", "/getJsydbpValueList":"建设用地报批", "/getGdxmValueList":"供地项目", "/getXmjgValueList":"项目监管", "/getJsydzsValueList":"建设用地宗数"}/>
</@c.page>
