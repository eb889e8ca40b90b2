<#import "../_layout.ftl" as l>
<@l.page title="${xmTitle!'项目信息'}">
<#assign x = ydglZtghXmtbxx!{}>
<#list ["ztghXmmc","isYkzztb","xmhtbh","sxjMc","tbryXm","position","department","phone","ghxmlx","xzqdm","year","lsh","xtxmbm"] as f>
<p>${f}：${(x[f])!}</p>
</#list>
<#if formType! != "view">
<form method="post" action="/ydgl/save">
<p>项目信息（JSON）<textarea name="ydglZtghXmtbxxStrs">{"id":"${(x.id)!}"}</textarea></p>
<p>编制单位信息（JSON 数组）<textarea name="ydglZtghBzdwxxStrs">[]</textarea></p>
<button type="submit">保存</button>
</form>
</#if>
<h3>编制单位</h3>
<ul><#list ydglZtghBzdwxxList![] as b><li><a href="/ydgl/bzdwxxForm?id=${(x.id)!}&index=${b?index}">${(b.bzdwMc)!}</a></li></#list></ul>
<p><a href="/ydgl/bzdwxxForm?id=${(x.id)!}&index=0">编制单位</a> | <a href="/ydgl/fileView?proid=${(x.id)!}&busiType=ydgl-ztghxm">附件</a></p>
</@l.page>
