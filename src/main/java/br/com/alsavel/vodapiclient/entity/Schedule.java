package br.com.alsavel.vodapiclient.entity;

/**
 * An entry of an event's schedule grid (schedules?schedule_grid_id=).
 */
public class Schedule {

    private String title;

    public String getTitle() {
        return title;
    }
}
