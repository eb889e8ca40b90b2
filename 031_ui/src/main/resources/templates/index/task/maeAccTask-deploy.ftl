<#import "/index/_layout.ftl" as l>
<@l.page "评估任务">
<p><a href="/maeAccTask/editMaeAccTask">新增任务</a> | <a href="/maeAccTask/getMaeAccTaskList?page=1&limit=20&params=%7B%7D">任务列表（JSON）</a> | <a href="${downLoadUrl!''}">模板下载</a></p>
<form action="/maeAccTask/editMaeAccTask" method="get">修改编号 <input name="id"> <button>修改</button></form>
<form action="/maeAccTask/pgrwImport" method="get">上传成果：任务编号 <input name="id"> <button>上传</button></form>
<form action="/maeAccTask/deleteMaeAccTask" method="post">删除编号 <input name="id"> <button>删除</button></form>
<@l.dicts "年度" yearList/>
<@l.dicts "行政区" xzqList/>
</@l.page>
