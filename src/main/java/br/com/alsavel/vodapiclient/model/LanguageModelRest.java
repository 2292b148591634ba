/*
 * Plain holder of language settings, the same type UserInfoModelRest holds: flags for original
 * audio and subtitles, a title and a status code. It extends nothing, so it carries no inherited
 * code, status or message.
 */
package br.com.alsavel.vodapiclient.model;

public class LanguageModelRest {

    /**
     * Primitive fields default to false and 0 when the no-argument constructor is used.
     */
    private boolean original_audio;
    private boolean subtitle;
    private String title;
    private int api_status_code;

    public LanguageModelRest() {
    }

    public LanguageModelRest(boolean original_audio, boolean subtitle, String title, int api_status_code) {
        this.original_audio = original_audio;
        this.subtitle = subtitle;
        this.title = title;
        this.api_status_code = api_status_code;
    }

    public boolean isOriginal_audio() {
        return original_audio;
    }

    public void setOriginal_audio(boolean original_audio) {
        this.original_audio = original_audio;
    }

    public boolean isSubtitle() {
        return subtitle;
    }

    public void setSubtitle(boolean subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getApi_status_code() {
        return api_status_code;
    }

    public void setApi_status_code(int api_status_code) {
        this.api_status_code = api_status_code;
    }

    /**
     * Adds a leading and a trailing newline and prints api_status_code in quotes, so the text
     * stands as its own block inside UserInfoModelRest.toString.
     */
    @Override
    public String toString() {
        return
                "\nLanguageModelRest{" +
                        "original_audio=" + original_audio +
                        ", subtitle=" + subtitle +
                        ", title='" + title + '\'' +
                        ", api_status_code='" + api_status_code + '\'' +
                        '}' +
                        "\n";
    }
}
