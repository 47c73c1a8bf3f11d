/*
 * Stand-in for the sign-in service, which this program does not hold: POST /login with userAddvcd
 * signs the HTTP session in as a user of that region. It is built only with the Maven profile stubs.
 */
package com.syravan.stubs;

import com.syravan.base.domain.SysUsers;
import com.syravan.base.model.ResponseModel;

import javax.servlet.http.HttpSession;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LoginStub {

    @PostMapping("/login")
    public ResponseModel login(@RequestParam String userAddvcd, HttpSession session) {
        SysUsers user = new SysUsers();
        user.setUserAddvcd(userAddvcd);
        session.setAttribute("user", user);
        return ResponseModel.Success(user);
    }
}
