<#import "/index/_layout.ftl" as l>
<@l.page "指标值一览">
<p><a href="/maeIdxValue/getMaeIdxValueList1?page=1&limit=20&params=%7B%7D">指标值列表（JSON）</a> | <a href="${downLoadUrl!''}">模板下载</a></p>
<@l.dicts "年度" yearList/>
<@l.dicts "行政区" xzqList/>
</@l.page>
