<#-- 数据维护页（v_sjgl_<类别>_op 共用）：类别对应台账表 zhgk_<类别> -->
<#macro op type>
<#import "../common.ftl" as c>
<@c.page "数据维护：${type}">
<form action="/getTableDetails">
  <input type="hidden" name="tableName" value="zhgk_${type}"><input type="hidden" name="type" value="${type}">
  开始 <input name="startTime"> 结束 <input name="endTime"> <button type="submit">查看表结构与数据</button>
</form>
<p><a href="/mirMenu">数据管理</a></p>
</@c.page>
</#macro>
