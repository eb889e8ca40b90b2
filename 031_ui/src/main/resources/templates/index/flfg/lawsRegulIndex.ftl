<#import "/index/_layout.ftl" as l>
<@l.page "法律法规">
<p><a href="/getDictList">法规字典（JSON）</a></p>
</@l.page>
