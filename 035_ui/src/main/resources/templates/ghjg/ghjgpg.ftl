<#import "../_layout.ftl" as l>
<@l.page title="ghjg/ghjgpg">

</@l.page>
