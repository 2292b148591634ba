/*
 * Carries paging values: next, current and previous page numbers, total entries and pages, offset
 * and page size. All seven are boxed Integer, so any of them can be null. No value is computed or
 * checked against another; for example, total_pages is stored as given, not derived from
 * total_entries and per_page.
 */
package br.com.alsavel.vodapiclient.entity;

public class Pager {

    /**
     * Each field is null rather than 0 when no value is set. Unboxing a null one into an int, as
     * in int n = getNext_page(), throws NullPointerException.
     */
    private Integer next_page;
    private Integer total_entries;
    private Integer current_page;
    private Integer total_pages;
    private Integer offset;
    private Integer per_page;
    private Integer previous_page;

    public Pager() {
    }

    /**
     * Stores each argument as given, nulls included, in the order next, total entries, current,
     * total pages, offset, per page, previous. All seven are Integer, so a swapped pair compiles
     * without error.
     */
    public Pager(Integer next_page, Integer total_entries, Integer current_page, Integer total_pages, Integer offset, Integer per_page, Integer previous_page ) {
        this.next_page = next_page;
        this.total_entries = total_entries;
        this.current_page = current_page;
        this.total_pages = total_pages;
        this.offset = offset;
        this.per_page = per_page;
        this.previous_page = previous_page;
    }

    public Integer getNext_page() {
        return next_page;
    }

    public void setNext_page(Integer next_page) {
        this.next_page = next_page;
    }

    public Integer getTotal_entries() {
        return total_entries;
    }

    public void setTotal_entries(Integer total_entries) {
        this.total_entries = total_entries;
    }

    public Integer getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(Integer current_page) {
        this.current_page = current_page;
    }

    public Integer getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(Integer total_pages) {
        this.total_pages = total_pages;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public Integer getPer_page() {
        return per_page;
    }

    public void setPer_page(Integer per_page) {
        this.per_page = per_page;
    }

    public Integer getPrevious_page() {
        return previous_page;
    }

    public void setPrevious_page(Integer previous_page) {
        this.previous_page = previous_page;
    }

    /**
     * Null fields print as "null", which keeps missing page values visible in logs.
     */
    @Override
    public String toString() {
        return "Pager{" +
                "next_page=" + next_page +
                ", total_entries=" + total_entries +
                ", current_page=" + current_page +
                ", total_pages=" + total_pages +
                ", offset=" + offset +
                ", per_page=" + per_page +
                ", previous_page=" + previous_page +
                '}';
    }
}
