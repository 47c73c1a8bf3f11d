-- Tables the statements read; columns are named as the models' fields.
CREATE TABLE IF NOT EXISTS st_stbprp_b (
    stcd    varchar(8) PRIMARY KEY,
    stnm    varchar(30),
    rvnm    varchar(30),
    hnnm    varchar(30),
    bsnm    varchar(30),
    lgtd    numeric(10, 6),
    lttd    numeric(10, 6),
    stlc    varchar(50),
    addvcd  varchar(15),
    sttp    varchar(2),
    frgrd   varchar(1),
    admauth varchar(20)
);

CREATE TABLE IF NOT EXISTS st_pptn_r (
    stcd varchar(8) NOT NULL,
    tm   timestamp NOT NULL,
    drp  numeric(5, 1),
    PRIMARY KEY (stcd, tm)
);

CREATE TABLE IF NOT EXISTS st_river_r (
    stcd varchar(8) NOT NULL,
    tm   timestamp NOT NULL,
    z    numeric(7, 3),
    q    numeric(9, 3),
    PRIMARY KEY (stcd, tm)
);

CREATE TABLE IF NOT EXISTS st_river_b (
    stcd  varchar(8) PRIMARY KEY,
    ldkel numeric(7, 3),
    rdkel numeric(7, 3),
    wrz   numeric(7, 3),
    grz   numeric(7, 3),
    obhtz numeric(7, 3)
);
