<#import "/common/layout.ftl" as l>
<@l.page "dg/data_cap">
<h3>链接</h3><ul>
<li><a href="/dg/index">/dg/index</a></li>
<li><a href="/dg/sjzl">/dg/sjzl</a></li>
<li><a href="/dg/zl">/dg/zl</a></li>
<li><a href="/dg/data_sta">/dg/data_sta</a></li>
<li><a href="/dg/sumdata">/dg/sumdata</a></li>
<li><a href="/dg/data_acc">/dg/data_acc</a></li>
<li><a href="/dg/data_col">/dg/data_col</a></li>
<li><a href="/dg/data_pro">/dg/data_pro</a></li>
<li><a href="/dg/data_che">/dg/data_che</a></li>
<li><a href="/dg/process_che">/dg/process_che</a></li>
<li><a href="/dg/cap_progress">/dg/cap_progress</a></li>
<li><a href="/dg/process_rul">/dg/process_rul</a></li>
<li><a href="/dg/fc-upload">/dg/fc-upload</a></li>
</ul>
</@l.page>
