<#import "../_layout.ftl" as l>
<@l.page title="ghjg/evaluate-task-new">

</@l.page>
