<@c.page title="无权访问">
<p>当前用户无权访问该页面。</p>
</@c.page>
