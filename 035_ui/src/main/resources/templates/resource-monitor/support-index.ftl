<#import "../_layout.ftl" as l>
<@l.page title="resource-monitor/support-index">

</@l.page>
