<#import "/examine/_layout.ftl" as l>
<#assign info = ckItemInfoMap!{}>
<@l.page "导出审查报告">
<@l.values info/>
<form action="/ckItemWord/saveWordInfo" method="post"><input type="hidden" name="project_id" value="${info.project_id!''}"><input type="hidden" name="plan_type" value="${info.plan_type!''}"><button>生成审查报告</button></form>
<p><a href="/ckItemWord/getWordInfoList?project_id=${info.project_id!''}">审查报告列表</a> | <a href="/exportWord/jcpgbg">监测预警报告</a></p>
<form action="/exportWord/show-ckWord"><label>报告路径 <input name="url"></label> <button>下载</button></form>
<form action="/ckItemWord/deleteWordInfo" method="post"><label>报告id <input name="ckWordId"></label> <button>删除</button></form>
</@l.page>
