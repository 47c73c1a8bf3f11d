package com.syravan.base.model;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Writes each call of a handler annotated with @Log to the application log.
 */
@Aspect
@Component
public class LogAspect {
    private static final Logger logger = LoggerFactory.getLogger(LogAspect.class);

    @Before("@annotation(log)")
    public void write(JoinPoint point, Log log) {
        logger.info("{}-{}: {}", log.operationType(), log.operationName(), point.getSignature().toShortString());
    }
}
