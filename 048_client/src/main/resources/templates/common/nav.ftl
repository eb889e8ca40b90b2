<#assign base=springMacroRequestContext.contextPath>
<nav>
  <a href="${base}/index">首页</a> |
  <a href="${base}/home/portalHome">工作台</a> |
  <a href="${base}/portal/task-center">任务中心</a> |
  <a href="${base}/collection/my-collection-customize">收藏</a> |
  <a href="${base}/efficacy/list-efficacy">效能</a> |
  <a href="${base}/intranet-receive-office/list-office">内网接件</a> |
  <a href="${base}/signKeyConfig/index">签名配置</a>
</nav>
