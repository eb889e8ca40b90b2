<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>定时任务</title></head>
<body>
<h3>定时任务</h3>
<p><a href="${base}/quartz/job/input">新增任务</a> | <a href="${base}/quartz/job/tip">cron 说明</a> | <a href="${base}/quartz/job/log/list">全部日志</a></p>
<form id="search"><input name="jobName" placeholder="任务名称"> <button>查询</button></form>
<table border="1" id="jobs">
  <tr><th>名称</th><th>类型</th><th>目标</th><th>cron</th><th>状态</th><th>运行中</th><th>更新时间</th><th>操作</th></tr>
</table>
<form method="post" action="${base}/quartz/job/changeStatus">任务ID <input name="jobId"> 状态 <select name="status"><option value="1">启动</option><option value="0">暂停</option></select> <button>改变状态</button></form>
<form method="post" action="${base}/quartz/job/delete">任务ID(逗号分隔) <input name="jobId"> <button>删除</button></form>
<form action="${base}/quartz/job/countExecuteTimes">cron <input name="cronExpression"> <button>最近5次执行时间</button></form>
<script>
function load(name) {
  fetch('${base}/quartz/job/page?page=1&size=100&jobName=' + encodeURIComponent(name || ''), {credentials: 'same-origin'})
    .then(function (r) { return r.json(); })
    .then(function (page) {
      var table = document.getElementById('jobs');
      while (table.rows.length > 1) table.deleteRow(1);
      page.content.forEach(function (job) {
        var row = table.insertRow();
        [job.jobName, job.jobType, job.jobTarget, job.cronExpression, job.jobStatus, job.working, job.updateTimeStr]
          .forEach(function (v) { row.insertCell().textContent = v == null ? '' : v; });
        row.insertCell().innerHTML = '<a href="${base}/quartz/job/input?jobId=' + job.id + '">编辑</a> '
          + '<a href="${base}/quartz/job/log/list?jobId=' + job.id + '">日志</a> ' + job.id;
      });
    });
}
document.getElementById('search').onsubmit = function (e) { e.preventDefault(); load(this.jobName.value); };
load('');
</script>
</body>
</html>
