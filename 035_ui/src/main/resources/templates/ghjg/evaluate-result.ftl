<#import "../_layout.ftl" as l>
<@l.page title="ghjg/evaluate-result">

</@l.page>
