/*
 * Checks the rainfall endpoints and PptnService against JobTest's rows. Each expected figure is
 * traced to those readings and to the window the call applies.
 */
package com.syravan.hydro;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.syravan.base.util.DateUtil;
import com.syravan.hydro.model.PptnModel;
import com.syravan.hydro.service.PptnService;

import java.io.ByteArrayInputStream;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class PptnJobsTest extends JobTest {
    @Autowired
    private PptnService pptnService;

    @Test
    void newPptnInfoGivesTheLatestReadingOrBlank() throws Exception {
        // R001's newest rainfall is the 4 from one hour ago; an empty stcd finds no reading and
        // data is the empty string.
        mvc.perform(get("/hydro/pptn/newPptnInfo").param("stcd", "R001")).andExpect(jsonPath("$.data.dap").value(4.0));
        mvc.perform(get("/hydro/pptn/newPptnInfo").param("stcd", "")).andExpect(jsonPath("$.data").value(""));
    }

    @Test
    void getPPtnListSumsTheLastDayByDefault() throws Exception {
        // With no stm or etm, the list sums the last day: 2.5 + 4 = 6.5. The keyword matches one
        // station, so total is 1.
        mvc.perform(get("/hydro/pptn/getPPtnList").param("keyword", "北关"))
                .andExpect(jsonPath("$.data.total").value(1))
                .andExpect(jsonPath("$.data.list[*].dap").value(contains(6.5)));
    }

    @Test
    void getChartRainGivesTheDayBeforeTm() throws Exception {
        // The window runs from the day before tm up to tm, oldest first: 2.5 at three hours, then
        // 4.0 at one hour.
        mvc.perform(get("/hydro/pptn/getChartRain").param("stcd", "R001").param("tm", now.getTime() + ""))
                .andExpect(jsonPath("$.data[*].dap").value(contains(2.5, 4.0)));
    }

    @Test
    void exportWritesTheRowsToTheWorkbook() throws Exception {
        // A null river name must come out as an empty cell rather than stop the export.
        jdbc.update("UPDATE st_stbprp_b SET rvnm = NULL WHERE stcd = 'R002'");
        byte[] xlsx = mvc.perform(post("/hydro/pptn/export").param("keyword", "南桥"))
                .andReturn().getResponse().getContentAsByteArray();
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(xlsx))) {
            Row row = book.getSheetAt(0).getRow(1);
            // The template's columns are code, name, river, time in sdf's pattern and dap, which
            // shows as 1.000.
            assertThat(row).extracting(new DataFormatter()::formatCellValue)
                    .containsExactly("R002", "南桥", "", DateUtil.sdf.format(hoursAgo(2)), "1.000");
            // Last row index 1 means a header plus one data row: the keyword keeps R002 only.
            assertThat(book.getSheetAt(0).getLastRowNum()).isEqualTo(1);
        }
    }

    @Test
    void getRainDataCountsEachStationsRun() throws Exception {
        // num is set on the first row of each station's run only. R001's run holds its two
        // readings of the last day, so it reads 2 then null, and R002 reads 1.
        mvc.perform(get("/hydro/pptn/getRainData"))
                .andExpect(jsonPath("$.data[*].stcd").value(contains("R001", "R001", "R002")))
                .andExpect(jsonPath("$.data[*].num").value(contains(2, null, 1)));
    }

    @Test
    void getListPptnKeepsToTheRegionAndWindow() {
        // The province code keeps R001 (prefix 13), and stm at 24 hours drops the 9; the rest come
        // newest first.
        Map<String, Object> reply = pptnService.getListPptn(Map.of("addvcd", "130000000000000",
                "stm", DateUtil.sdf.format(hoursAgo(24))));
        assertThat((List<PptnModel>) reply.get("pptnList")).extracting(PptnModel::getDrp).containsExactly(4.0, 2.5);
        // A blank region is answered with an error map, not an exception.
        assertThat(pptnService.getListPptn(Map.of("addvcd", " "))).containsEntry("result", "error");
    }

    @Test
    void pptnChartGivesTheLastDayByTime() {
        // Null times default to the last day, sorted by time ascending.
        assertThat(pptnService.pptnChart("R001", null, null)).extracting(PptnModel::getDrp).containsExactly(2.5, 4.0);
    }

    @Test
    void rainWaterSumsRainAndTakesTheLatestLevelSinceEight() {
        // Eight o'clock of the date eight hours back: at 06:00 that is yesterday's 08:00, and at
        // 10:00 it is today's.
        LocalDateTime eight = LocalDateTime.now().minusHours(8).toLocalDate().atTime(8, 0);
        // Skips the test until an hour has passed since eight, so readings at +10, +30 and +40
        // minutes are already in the past.
        assumeTrue(LocalDateTime.now().isAfter(eight.plusHours(1)), "the window opens at 08:00");
        // The reading at exactly 08:00 is left out of the sum, so only 1.5 + 2 = 3.5 counts.
        insert("st_pptn_r", "R003", eight, 9);
        insert("st_pptn_r", "R003", eight.plusMinutes(10), 1.5);
        insert("st_pptn_r", "R003", eight.plusMinutes(40), 2);
        insert("st_river_r", "R003", eight.plusMinutes(30), 10.2, 3);
        assertThat(pptnService.rainWater("R003")).containsExactly("3.5", "10.2");
        // A station with no readings gives "-" for both rainfall and level.
        assertThat(pptnService.rainWater("R009")).containsExactly("-", "-");
    }
}
