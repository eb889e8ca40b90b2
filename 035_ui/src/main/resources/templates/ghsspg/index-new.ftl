<#import "../_layout.ftl" as l>
<@l.page title="ghsspg/index-new">

</@l.page>
