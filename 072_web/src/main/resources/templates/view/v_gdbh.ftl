<#import "../common.ftl" as c>
<@c.page "耕地保护">
<@c.links {"/getJbntValueList":"基本农田", "/getGbzntValueList":"高标准农田", "/getGdhbzyValueList":"耕地后备资源", "/getTdlyjhValueList":"土地利用计划", "/getTdzzxmValueList":"土地整治项目"}/>
</@c.page>
