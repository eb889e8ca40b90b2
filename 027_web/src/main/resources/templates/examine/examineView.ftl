<#import "/examine/_layout.ftl" as l>
<@l.page "行政区审查">
<p>行政区：${xzqdm!''}　成果目录：${rootPath!''}</p>
<p><a href="/ui/examineManger/getOverViewData?regioncode=${xzqdm!''}">审查概况</a> | <a href="/ui/examineManger/region-list?xzqdm=${xzqdm!''}">下级行政区</a> | <a href="/ui/examineManger/layers/getTcpz?xzqdm=${xzqdm!''}">图层配置</a> | <a href="/ui/examineManger/getOrCkItems?planType=ztgh">检查项</a> | <a href="/ui/examineManger/parent-region-list?xzqdm=${xzqdm!''}">上级行政区</a></p>
</@l.page>
