<#import "../_layout.ftl" as l>
<@l.page title="resource-monitor/resource-index">

</@l.page>
