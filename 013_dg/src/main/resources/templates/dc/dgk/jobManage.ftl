<#import "/common/layout.ftl" as l>
<@l.page "dc/dgk/jobManage">
<h3>链接</h3><ul>
<li><a href="/view/dgk/job-log?jobId=">/view/dgk/job-log</a></li>
</ul>
</@l.page>
