/*
 * Base of the integration tests: it boots the whole application with MockMvc and a JdbcTemplate,
 * and before each test it empties the four hydro tables and seeds them again. Every reading time
 * is counted back from now, so subclasses derive their expected windows and formatted times with
 * hoursAgo.
 */
package com.syravan.hydro;

import java.sql.Timestamp;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Starts the application on the database, with two stations in two provinces: R001 (Hebei) and
 * R002 (Shanxi), and readings of each.
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class JobTest {
    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;
    /**
     * JUnit's default per-method lifecycle gives each test a fresh now, so seeded and expected
     * times agree within one test.
     */
    protected final Date now = new Date();

    @BeforeEach
    void rows() {
        // Clears rows a test added itself, such as st_river_b limits or R003 readings, before the
        // next one runs.
        jdbc.execute("TRUNCATE st_stbprp_b, st_pptn_r, st_river_r, st_river_b");
        jdbc.update("INSERT INTO st_stbprp_b(stcd, stnm, rvnm, addvcd) VALUES"
                + " ('R001', '北关', '滹沱河', '130102000000000'), ('R002', '南桥', '汾河', '140100000000000')");
        // R001's river levels sit 2 and 30 hours back, so a one-day window keeps only 12.5 while
        // an unbounded query finds both.
        insert("st_river_r", "R001", hoursAgo(2), 12.5, 30);
        insert("st_river_r", "R001", hoursAgo(30), 11, 20);
        insert("st_river_r", "R002", hoursAgo(1), 8, 5);
        // R001's rainfall within the last day is 2.5 + 4 = 6.5; the 9 at 30 hours falls outside.
        insert("st_pptn_r", "R001", hoursAgo(3), 2.5);
        insert("st_pptn_r", "R001", hoursAgo(1), 4);
        insert("st_pptn_r", "R001", hoursAgo(30), 9);
        insert("st_pptn_r", "R002", hoursAgo(2), 1);
    }

    protected void insert(String table, Object... values) {
        // One placeholder per value: three values give "(?, ?, ?)". Values must follow the table's
        // column order, and at least one is needed, since repeat(-1) throws.
        jdbc.update("INSERT INTO " + table + " VALUES (?" + ", ?".repeat(values.length - 1) + ")", values);
    }

    protected Timestamp hoursAgo(int hours) {
        return new Timestamp(DateUtils.addHours(now, -hours).getTime());
    }
}
