<@c.urlRule "unlimited", "不限制访问"/>
