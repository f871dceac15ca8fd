/*
 * Contract MainFragment implements: move the aside pager to a Status, and read the Status now
 * shown.
 */
package com.elbevel.visionaute.views.vision;

public interface PageHandler {
    void movPager(MainFragment.Status stat);

    MainFragment.Status getStatus();
}
