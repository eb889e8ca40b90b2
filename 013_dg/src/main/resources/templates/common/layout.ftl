<#-- The pages' frame: title, the account service's menu and the signed-in user. -->
<#macro page title>
<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>${appTitle!""} ${title}</title>
</head>
<body>
<nav>
<#if uername??><p>${uername}</p></#if>
<#if menus?? && menus?has_content>
<ul>
<#list menus as m>
  <li><a href="${m.url!""}">${m.name!""}</a>
  <#if m.children?? && m.children?has_content>
    <ul><#list m.children as c><li><a href="${c.url!""}">${c.name!""}</a></li></#list></ul>
  </#if>
  </li>
</#list>
</ul>
</#if>
</nav>
<h1>${title}</h1>
<#nested>
</body>
</html>
</#macro>

<#-- One model value under its name. -->
<#macro show name value="">
<div><b>${name}</b>: <@value_of value 0/></div>
</#macro>

<#macro value_of x depth>
<#if depth gt 4>...
<#elseif x?is_method>
<#elseif x?is_string>${x}
<#elseif x?is_number>${x?c}
<#elseif x?is_boolean>${x?c}
<#elseif x?is_date_like>${x?datetime?string("yyyy-MM-dd HH:mm:ss")}
<#elseif x?is_sequence><ol><#list x as i><li><#if i??><@value_of i depth + 1/></#if></li></#list></ol>
<#elseif x?is_hash_ex><table><#list x?keys as k><#if k != "class" && x[k]?? && !x[k]?is_method><tr><td>${k}</td><td><@value_of x[k] depth + 1/></td></tr></#if></#list></table>
<#else>${x}
</#if>
</#macro>
