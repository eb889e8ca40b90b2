<#import "../common.ftl" as c>
<@c.page "台账">
<p>类别：${type!}</p>
<@c.links {"/getXzzbValueList":"限制指标", "/getJsydgmValueList":"建设用地规模", "/getKczyValueList":"矿产资源", "/getLyzyValueList":"林业资源",
  "/getJsydysValueList":"建设用地预审", "/getJsydbpValueList":"建设用地报批", "/getGdxmValueList":"供地项目", "/getXmjgValueList":"项目监管", "/getJsydzsValueList":"建设用地宗数",
  "/getJbntValueList":"基本农田", "/getGbzntValueList":"高标准农田", "/getGdhbzyValueList":"耕地后备资源", "/getTdlyjhValueList":"土地利用计划", "/getTdzzxmValueList":"土地整治项目"}/>
<p>基本信息与耕地面积台账：</p>
<@c.query "/getGkjbxxData"/>
<@c.query "/getGdmjqkData"/>
</@c.page>
