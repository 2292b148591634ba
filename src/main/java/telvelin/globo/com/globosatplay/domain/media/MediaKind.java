/*
 * Classifies media by type. It maps plural and singular type strings to constants, and each
 * constant prints as its plural form.
 */
package telvelin.globo.com.globosatplay.domain.media;

public enum MediaKind {
  SHOW("shows"),
  MOVIE("movies"),
  BROADCAST("broadcast"),
  EPISODES("episodes"),
  PROGRAM("programs");

  private final String name;

  MediaKind(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }

  public static MediaKind getKind(String type) {
    switch (type) {
      case "shows":
      case "show":
        return SHOW;
      case "movies":
      case "movie":
        return MOVIE;
      case "episodes":
      case "episode":
        return EPISODES;
      case "programs":
      case "program":
        return PROGRAM;
      // Any other string, including BROADCAST's own "broadcast", falls here; a null type throws
      // from the switch.
      default:
        return BROADCAST;

    }
  }
}
