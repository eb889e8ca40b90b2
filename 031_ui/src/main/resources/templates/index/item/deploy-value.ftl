<#import "/index/_layout.ftl" as l>
<@l.page "指标值配置">
<p>类型：${type!''}　<a href="/maeIdxValue/getNodesList">指标节点（JSON）</a></p>
</@l.page>
