<@c.page title="系统配置">
<form data-url="/rest/configure" data-load="/rest/configure">
会话失效 <input name="invalidSessions"> 允许登录失败次数 <input name="loginFailTimePermit"> 失败重置(小时) <input name="failTimeReset">
登录成功地址 <input name="loginSuccessUrl"> 登录模式 <input name="loginModel"> 短信有效期(秒) <input name="smsValidTime">
强制修改密码 <input name="modifyPwd"> 离线时间(秒) <input name="offlineTime"> 外网登录成功地址 <input name="publicSuccessUrl">
外网登录模式 <input name="publicLoginModel"> CA服务 <input name="caServer"> CA类型 <input name="caType"> <button>保存</button></form>
<p><a href="${accountUiPath}/system/login-models">登录模式</a></p>
</@c.page>
