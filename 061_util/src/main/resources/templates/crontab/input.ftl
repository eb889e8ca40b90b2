<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>定时任务</title></head>
<body>
<h3>定时任务</h3>
<form method="post" action="${base}/quartz/job/save">
  <input type="hidden" name="id" value="${pfJob.id!}">
  <p>名称 <input name="jobName" value="${pfJob.jobName!}"></p>
  <p>类型 <select name="jobType">
    <option value="1"<#if (pfJob.jobType!) == "1"> selected</#if>>java类调用</option>
    <option value="2"<#if (pfJob.jobType!) != "1"> selected</#if>>接口调用</option>
  </select></p>
  <p>目标(类名或接口地址) <input name="jobTarget" size="80" value="${pfJob.jobTarget!}"></p>
  <p>cron <input name="cronExpression" value="${pfJob.cronExpression!}"> <a href="${base}/quartz/job/tip">说明</a></p>
  <p>状态 <select name="jobStatus">
    <option value="1"<#if (pfJob.jobStatus!) == "1"> selected</#if>>启动</option>
    <option value="0"<#if (pfJob.jobStatus!) != "1"> selected</#if>>暂停</option>
  </select></p>
  <p>节假日运行 <input name="runOnHoliday" value="${pfJob.runOnHoliday!}"></p>
  <p>说明 <input name="jobDesc" value="${pfJob.jobDesc!}"></p>
  <button>保存</button> <a href="${base}/quartz/job/list">返回</a>
</form>
</body>
</html>
