<#import "../common.ftl" as c>
<@c.page "综合管控">
<@c.links {"/gaikuang":"自然资源概况", "/gdbhpc":"耕地保护", "/zfxcpc":"执法巡查", "/zrzylypc":"自然资源利用", "/bdcdjpc":"不动产登记",
  "/hystpc":"慧眼守土", "/gtkjghpc":"国土空间规划", "/acuMenu":"台账", "/mirMenu":"数据管理", "/getTableList":"数据表", "/dict/getDictList":"字典"}/>
</@c.page>
