/*
 * Checks the endpoints that read the session user: data is filtered by that user's region code,
 * and a request with no user in session still gets an answer rather than an error.
 */
package com.syravan.hydro;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.nullValue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.syravan.base.domain.SysUsers;

import java.io.ByteArrayInputStream;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The jobs bound to the signed-in user's region: a Hebei province user sees R001, not R002 (Shanxi,
 * whose code also starts with 1).
 */
class StationJobsTest extends JobTest {

    /**
     * Stores the user under "user", where SecurityUtil looks. Its code has level 1, so the prefix
     * is "13" and matches 130102… but not 140100….
     */
    private MockHttpServletRequestBuilder asHebei(MockHttpServletRequestBuilder request) {
        SysUsers user = new SysUsers();
        user.setUserAddvcd("130000000000000");
        return request.sessionAttr("user", user);
    }

    @Test
    void getStbprpInfoGivesTheUsersProvinceOnly() throws Exception {
        mvc.perform(asHebei(get("/hydro/stbprp/getStbprpInfo")))
                .andExpect(jsonPath("$.data.stbprp[*].stcd").value(contains("R001")));
        // Without a session user the stbprp entry is null.
        mvc.perform(get("/hydro/stbprp/getStbprpInfo")).andExpect(jsonPath("$.data.stbprp").value(nullValue()));
    }

    @Test
    void riverDataInfoGivesTheUsersRegionOnly() throws Exception {
        // Columns are stcd, ldkel, rdkel, wrz, grz and obhtz, so R001's wrz is 13 and R002's is 9.
        insert("st_river_b", "R001", 15, 15.2, 13, 14, 14.6);
        insert("st_river_b", "R002", 10, 10, 9, 9.5, 9.8);
        mvc.perform(asHebei(get("/hydro/river/riverDataInfo")))
                .andExpect(jsonPath("$.data[*].wrz").value(contains(13.0)));
        // With no user, the reply is still a success carrying only the message string.
        mvc.perform(get("/hydro/river/riverDataInfo")).andExpect(jsonPath("$.data").value("用户不存在！"));
    }

    @Test
    void getPPtnListAndExportKeepToTheUsersRegion() throws Exception {
        mvc.perform(asHebei(get("/hydro/pptn/getPPtnList")))
                .andExpect(jsonPath("$.data.list[*].stcd").value(contains("R001")));
        // The export keeps to the user's region too: one data row, with R001 in its first cell.
        byte[] xlsx = mvc.perform(asHebei(post("/hydro/pptn/export"))).andReturn().getResponse().getContentAsByteArray();
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            assertThat(book.getSheetAt(0).getLastRowNum()).isEqualTo(1);
            assertThat(book.getSheetAt(0).getRow(1).getCell(0).getStringCellValue()).isEqualTo("R001");
        }
    }
}
