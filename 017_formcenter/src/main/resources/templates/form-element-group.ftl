<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>元素分组</title></head>
<body>
<h1>元素分组</h1>
<ul>
<#list formElementGroupDTOList![] as group>
    <li><a href="<@spring.url '/form-element-group/${group.formElementGroupId}'/>">${group.formElementGroupName!}</a></li>
</#list>
</ul>
</body></html>
