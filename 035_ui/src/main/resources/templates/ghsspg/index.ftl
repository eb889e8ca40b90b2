<#import "../_layout.ftl" as l>
<@l.page title="ghsspg/index">

</@l.page>
