<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>cron 说明</title></head>
<body>
<h3>cron 表达式</h3>
<p>秒 分 时 日 月 周 [年]，例如 <code>0 0/5 * * * ?</code> 每5分钟，<code>0 0 2 * * ?</code> 每天2点。</p>
<form action="${base}/quartz/job/countExecuteTimes">cron <input name="cronExpression"> <button>最近5次执行时间</button></form>
<p><a href="${base}/quartz/job/list">返回</a></p>
</body>
</html>
