/*
 * Checks the river endpoints through MockMvc against JobTest's rows: windows, paging, the region
 * filter, the export workbook and the log line that @Log produces.
 */
package com.syravan.hydro;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.syravan.base.util.DateUtil;

import java.io.ByteArrayInputStream;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

/**
 * Captures console output, so a test can read what LogAspect wrote through the logger.
 */
@ExtendWith(OutputCaptureExtension.class)
class RiverJobsTest extends JobTest {

    @Test
    void riverChartGivesTheStationsReadingsOfTheLastDay() throws Exception {
        // riverChart gets null times, and only the 12.5 reading from two hours back falls within
        // the default day.
        mvc.perform(get("/hydro/river/riverChart").param("stcd", "R001"))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.data[*].z").value(contains(12.5)));
    }

    @Test
    void getRiverListKeepsToTheRegionAndWindowAndNeedsARegion() throws Exception {
        // This endpoint answers with the service's raw map, hence $.total and $.riverList. The
        // Hebei code keeps R001, and stm at 24 hours leaves one reading.
        mvc.perform(post("/hydro/river/getRiverList").param("addvcd", "130000000000000")
                        .param("stm", DateUtil.sdf.format(hoursAgo(24))).param("pageNum", "1").param("pageSize", "5"))
                .andExpect(jsonPath("$.total").value(1))
                .andExpect(jsonPath("$.riverList[*].z").value(contains(12.5)));
        // An empty region gives a reply whose result is "error".
        mvc.perform(post("/hydro/river/getRiverList").param("addvcd", ""))
                .andExpect(jsonPath("$.result").value("error"));
    }

    @Test
    void newRiverInfoGivesTheLatestReadingAndIsLogged(CapturedOutput output) throws Exception {
        // R002's one reading, 8, comes back with its station name joined in.
        mvc.perform(get("/hydro/river/newRiverInfo").param("stcd", "R002"))
                .andExpect(jsonPath("$.data.stnm").value("南桥"))
                .andExpect(jsonPath("$.data.z").value(8.0));
        // LogAspect writes "operationType-operationName: signature", so this text proves the
        // advice ran before the handler.
        assertThat(output).contains("河道水情-获取最新河道水情");
    }

    @Test
    void getriverInfoListPagesTheReadingsOfTheKeyword() throws Exception {
        // The keyword matches both R001 readings (total 2). Page 2 of size 1 holding 11.0 shows
        // the rows come newest first.
        mvc.perform(get("/hydro/river/getriverInfoList").param("keyword", "北关").param("pageNum", "2").param("pageSize", "1"))
                .andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.list[*].z").value(contains(11.0)));
    }

    @Test
    void echartRiverGivesTheDayBeforeTmAndNeedsTm() throws Exception {
        mvc.perform(get("/hydro/river/echartRiver").param("stcd", "R001").param("tm", now.getTime() + ""))
                .andExpect(jsonPath("$.data[*].z").value(contains(12.5)));
        // A blank tm is answered with Failure, so success is false.
        mvc.perform(get("/hydro/river/echartRiver").param("stcd", "R001").param("tm", ""))
                .andExpect(jsonPath("$.success").value(false));
    }

    @Test
    void exportWritesTheRowsToTheWorkbook() throws Exception {
        byte[] xlsx = mvc.perform(post("/hydro/river/export").param("keyword", "南桥"))
                .andReturn().getResponse().getContentAsByteArray();
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            Sheet sheet = book.getSheetAt(0);
            // The riverInfo template orders the cells as dateTm, stcd, stnm, z and q;
            // DataFormatter shows 8.0 as "8".
            assertThat(sheet.getRow(1)).extracting(new DataFormatter()::formatCellValue)
                    .containsExactly(DateUtil.sdf.format(hoursAgo(1)), "R002", "南桥", "8", "5");
            // A header plus R002's single reading.
            assertThat(sheet.getLastRowNum()).isEqualTo(1);
        }
    }
}
