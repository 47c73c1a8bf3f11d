package com.syravan.base.security.util;

import com.syravan.base.domain.SysUsers;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

public class SecurityUtil {

    /**
     * An attribute of the current HTTP session, or null when there is no session.
     */
    public static Object getSessionAttr(String name) {
        return RequestContextHolder.currentRequestAttributes().getAttribute(name, RequestAttributes.SCOPE_SESSION);
    }

    public static SysUsers getSessionUser() {
        return (SysUsers) getSessionAttr("user");
    }
}
