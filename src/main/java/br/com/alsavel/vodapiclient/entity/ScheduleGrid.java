package br.com.alsavel.vodapiclient.entity;

/**
 * A schedule grid of an event day (schedule_grids?day_id=).
 */
public class ScheduleGrid {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
