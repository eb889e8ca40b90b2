<#include "/examine/examine-sec-page/_checkItem.ftl">
