package telvelin.globo.com.globosatplay.domain.errorreport;

/**
 * Subject of an error report, in the order of the form's list (position 1 to 6). toString gives
 * the text sent with the report.
 */
public enum Subject {
    VIDEO("Problema no vídeo"),
    LOGIN("Problema no login"),
    LIVE("Problema na transmissão ao vivo"),
    CONTENT("Conteúdo"),
    SUGGESTION("Sugestão"),
    OTHER("Outro");

    private final String text;

    Subject(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
