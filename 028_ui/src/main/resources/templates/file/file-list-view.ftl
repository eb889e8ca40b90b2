<#import "../_layout.ftl" as l>
<@l.page title="文件列表">
<p><a href="/file/list/data?proid=${proid!}&nodeId=${nodeId!}&busiType=${busiType!}">文件</a></p>
</@l.page>
