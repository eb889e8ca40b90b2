<#import "../_layout.ftl" as l>
<@l.page title="审核意见">
<form method="post" action="/ydgl/saveOpinion">
<input type="hidden" name="id" value="${id!}">
<p>意见 <textarea name="opinion"></textarea></p>
<button type="submit">保存</button>
</form>
</@l.page>
