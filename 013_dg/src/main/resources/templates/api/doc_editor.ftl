<#import "/common/layout.ftl" as l>
<@l.page "api/doc_editor">
<#if tplName??><@l.show "tplName" tplName/></#if>
<#assign tpl = (tplName!"")?url("UTF-8")>
<h3>链接</h3><ul>
<li><a href="/api/doc?tplName=${tpl}">/api/doc</a></li>
<li><a href="/api/article/get?menuId=">/api/article/get</a></li>
<li><a href="/api/article/set?html=">/api/article/set</a></li>
<li><a href="/api/article/delete?id=">/api/article/delete</a></li>
<li><a href="/api/menu/set">/api/menu/set</a></li>
<li><a href="/api/menu/get?tplName=${tpl}">/api/menu/get</a></li>
<li><a href="/api/menu/delete?tplName=${tpl}">/api/menu/delete</a></li>
<li><a href="/api/model">/api/model</a></li>
</ul>
<form method="post" action="/api/upload" enctype="multipart/form-data">
  <label>fileName <input type="file" name="fileName"></label>
  <button type="submit">/api/upload</button>
</form>
</@l.page>
