/*
 * Streams an Excel download built from a template on the classpath. The headers are set first,
 * then the template is filled and written straight to the response output stream.
 */
package com.syravan.base.exp;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jxls.common.Context;
import org.jxls.util.JxlsHelper;

public class JxlsUtils {

    /**
     * Fills the template excel/{xmlName}.xlsx with data and sends it as the download {title}.xlsx.
     */
    public static void export(Map<String, ?> data, String title, String xmlName, HttpServletRequest request,
            HttpServletResponse response) throws IOException {
        response.setContentType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        // filename* carries the title in UTF-8 percent-encoding; URLEncoder turns spaces into "+",
        // so they are changed to %20.
        response.setHeader("Content-Disposition", "attachment; filename*=UTF-8''"
                + URLEncoder.encode(title + ".xlsx", StandardCharsets.UTF_8).replace("+", "%20"));
        // A missing template makes getResourceAsStream return null, and the export then fails
        // inside jxls.
        try (InputStream template = JxlsUtils.class.getResourceAsStream("/excel/" + xmlName + ".xlsx")) {
            Context context = new Context();
            // Each map key becomes a template variable, so "list" is what a template iterates
            // over.
            data.forEach(context::putVar);
            JxlsHelper.getInstance().processTemplate(template, response.getOutputStream(), context);
        }
    }
}
