/*
 * Exposes the lowest API level an implementing object requires.
 */
package com.elbevel.visionaute;

public interface ApiVersionCriteria {
    int getMinAPI();
}
