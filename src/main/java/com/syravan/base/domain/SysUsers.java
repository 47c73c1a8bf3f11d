package com.syravan.base.domain;

import lombok.Data;

/**
 * The signed-in user, kept in the HTTP session under "user".
 */
@Data
public class SysUsers {
    private String userAddvcd;
}
