package cn.syvatec.gtc.workflow.utils;

import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

/**
 * Evaluates a SpEL expression (e.g. "#taskId" or "#dto.taskId") against the arguments of a method
 * call, each bound as a variable under its parameter name.
 */
public class ElParser {

    private static final ExpressionParser PARSER = new SpelExpressionParser();

    public static Object getValue(String key, String[] parameterNames, Object[] args) {
        StandardEvaluationContext context = new StandardEvaluationContext();
        if (parameterNames != null && args != null) {
            for (int i = 0; i < parameterNames.length && i < args.length; i++) {
                context.setVariable(parameterNames[i], args[i]);
            }
        }
        return PARSER.parseExpression(key).getValue(context);
    }
}
