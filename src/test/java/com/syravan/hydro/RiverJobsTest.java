package com.syravan.hydro;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class RiverJobsTest extends JobTest {

    @Test
    void riverChartGivesTheStationsReadingsOfTheLastDay() throws Exception {
        mvc.perform(get("/hydro/river/riverChart").param("stcd", "R001"))
                .andExpect(jsonPath("$.success").value(true))
                .andExpect(jsonPath("$.data[*].z").value(contains(12.5)));
    }
}
