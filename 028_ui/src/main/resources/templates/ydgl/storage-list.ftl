<#import "../_layout.ftl" as l>
<@l.page title="附件">
<p>区域：${region!}</p>
<p><a href="/file/list/data?proid=${proid!}&busiType=${busiType!}">文件</a></p>
<#if editable!false>
<form method="post" action="/file/multipart/upload" enctype="multipart/form-data">
目录编号 <input name="spaceId"> <input name="nodeId"> <input type="file" name="file" multiple> <button type="submit">上传</button>
</form>
</#if>
</@l.page>
