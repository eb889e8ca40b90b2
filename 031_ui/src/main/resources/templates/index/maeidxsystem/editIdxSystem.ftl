<#import "/index/_layout.ftl" as l>
<@l.page "修改指标体系">
<form action="/systemUi/updateSystemNode" method="post">
    <input type="hidden" name="id" value="${id!''}"><input type="hidden" name="parentId" value="${(maeIdxSystem.parentId)!''}">
    名称 <input name="systemName" value="${(maeIdxSystem.systemName)!''}"> 说明 <input name="description" value="${(maeIdxSystem.description)!''}">
    关联地图指标（逗号分隔） <input name="linkeds" value="<#list linkedMapList![] as m>${(m.id)!''}<#sep>,</#list>">
    <button>保存</button>
</form>
<h3>可上图指标</h3><ul><#list mapList![] as m><li>${(m.id)!''} ${(m.name)!''}</li></#list></ul>
</@l.page>
