<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>任务日志</title></head>
<body>
<h3>任务日志 ${jobId!}</h3>
<table border="1" id="logs"><tr><th>ID</th><th>状态</th><th>信息</th><th>时间</th></tr></table>
<form method="post" action="${base}/quartz/job/log">日志ID <input name="logId"> 信息 <input name="msg"> <button>回写日志</button></form>
<p><a href="${base}/quartz/job/list">返回</a></p>
<script>
fetch('${base}/quartz/job/log/page?page=1&size=100&jobId=${jobId!}', {credentials: 'same-origin'})
  .then(function (r) { return r.json(); })
  .then(function (page) {
    var table = document.getElementById('logs');
    page.content.forEach(function (log) {
      var row = table.insertRow();
      [log.id, log.status, log.msg, log.createTimeStr].forEach(function (v) { row.insertCell().textContent = v == null ? '' : v; });
    });
  });
</script>
</body>
</html>
