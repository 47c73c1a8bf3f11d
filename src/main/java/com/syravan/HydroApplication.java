/*
 * Starts the Spring Boot application, which scans com.syravan and its subpackages for components.
 */
package com.syravan;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class HydroApplication {

    public static void main(String[] args) {
        SpringApplication.run(HydroApplication.class, args);
    }
}
