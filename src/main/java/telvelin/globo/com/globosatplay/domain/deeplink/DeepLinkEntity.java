/*
 * Parses app deep links into a destination kind and the path values that each destination needs.
 * Every public method first strips the app scheme, host and protocol with removePrefix and the
 * query with removeQuery, then splits the remaining path on "/" and reads segments by position.
 * getDestination picks a DeeplinkDestination from the segment count and a few fixed words, and
 * each getter assumes the path shape of its matching destination. Only getDestination trims
 * whitespace first.
 */
package telvelin.globo.com.globosatplay.domain.deeplink;

import telvelin.globo.com.globosatplay.domain.deeplink.destination.DeeplinkDestination;

public class DeepLinkEntity {
  private static final String ALSAVEL_PLAY_APP = "AlsavelPlayApp://";
  private static final String MULTISHOW_PLAY_APP = "MultishowPlayApp://";
  private static final String GLOBONEWS_PLAY_APP = "GloboNewsPlayApp://";
  private static final String SPORTV_PLAY_APP = "SporTVPlayApp://";


  public static String removePrefix(String deeplink) {
    if (deeplink.contains(ALSAVEL_PLAY_APP)) {
      deeplink = deeplink.replace(ALSAVEL_PLAY_APP, "");
    } else if (deeplink.contains(MULTISHOW_PLAY_APP)) {
      deeplink = deeplink.replace(MULTISHOW_PLAY_APP, "");
    } else if (deeplink.contains(GLOBONEWS_PLAY_APP)) {
      deeplink = deeplink.replace(GLOBONEWS_PLAY_APP, "");
    } else if (deeplink.contains(SPORTV_PLAY_APP)) {
      deeplink = deeplink.replace(SPORTV_PLAY_APP, "");
    }

    if (deeplink.contains("app-host.example/")) {
      deeplink = deeplink.replace("app-host.example/", "");
    }
    if (deeplink.contains("app-host.example")) {
      deeplink = deeplink.replace("app-host.example", "");
    }
    if (deeplink.contains("http://")) {
      deeplink = deeplink.replace("http://", "");
    }
    if (deeplink.contains("https://")) {
      deeplink = deeplink.replace("https://", "");
    }
    return deeplink;
  }

  /**
   * Keeps only the text before the first "?", e.g. "sportv/programa?x=1" gives "sportv/programa".
   */
  public static String removeQuery(String deeplink) {
    if (deeplink.contains("?")) {
      String[] strings = deeplink.split("\\?");
      return strings[0];
    }
    return deeplink;
  }

  public static DeeplinkDestination getDestination(String deeplink) {

    String stringRemoved = removeQuery(removePrefix(deeplink.trim()));

    // split drops trailing empty strings, so "sportv/" counts as one segment, an empty path gives
    // one empty segment (HOME), and "/" gives zero, which falls to default.
    switch (stringRemoved.split("/").length) {
      case 1:
        if (stringRemoved.split("/")[0].isEmpty()) {
          return DeeplinkDestination.HOME;
        } else {
          return DeeplinkDestination.CHANNEL;
        }
      // For example, "sportv/ao-vivo" gives LIVE, "eventos/12" gives EVENT and "sportv/programa"
      // gives PROGRAM.
      case 2:
        if ("ao-vivo".equals(stringRemoved.split("/")[1])) {
          return DeeplinkDestination.LIVE;
        }
        if ("eventos".equals(stringRemoved.split("/")[0])) {
          return DeeplinkDestination.EVENT;
        }
        return DeeplinkDestination.PROGRAM;
      // For example, "sportv/v/456" gives VIDEO and "sportv/ao-vivo/7" gives LIVE.
      case 3:
        if ("v".equals(stringRemoved.split("/")[1])) {
          return DeeplinkDestination.VIDEO;
        }
        if ("ao-vivo".equals(stringRemoved.split("/")[1])) {
          return DeeplinkDestination.LIVE;
        }
        return DeeplinkDestination.HOME;
      case 4:
        return DeeplinkDestination.EVENT;
      default:
        return DeeplinkDestination.HOME;
    }
  }

  /**
   * Returns the second segment, or null when the path has fewer than two.
   */
  public static String getProgramSlug(String deeplink) {

    String stringRemoved = removeQuery(removePrefix(deeplink));
    String[] parts = stringRemoved.split("/");
    if (parts.length >= 2) {
      return parts[1];
    }
    return null;
  }

  /**
   * For an empty path this returns an empty string.
   */
  public static String getChannel(String deeplink) {
    String stringRemoved = removeQuery(removePrefix(deeplink));
    return stringRemoved.split("/")[0];
  }

  /**
   * Throws NumberFormatException on a non-numeric second segment and an index exception when there
   * is none.
   */
  public static int getEventId(String deeplink) {
    String stringRemoved = removeQuery(removePrefix(deeplink));
    return Integer.parseInt(stringRemoved.split("/")[1]);
  }

  /**
   * Returns the fourth segment as a number only for four-segment paths, e.g. 34 for
   * "eventos/12/ao-vivo/34".
   */
  public static Integer getEventLiveId(String deeplink) {
    String stringRemoved = removeQuery(removePrefix(deeplink));
    String[] parts = stringRemoved.split("/");
    if (parts.length == 4) {
      return Integer.parseInt(parts[3]);
    }
    return null;
  }

  /**
   * Reads the third segment, e.g. 456 for "sportv/v/456".
   */
  public static Integer getVideoIdGloboVideos(String deeplink)
      throws NumberFormatException, IndexOutOfBoundsException {
    String stringRemoved = removeQuery(removePrefix(deeplink));
    return Integer.parseInt(stringRemoved.split("/")[2]);
  }

  public static Integer getProgramId(String deeplink)
      throws NumberFormatException, IndexOutOfBoundsException {
    String stringRemoved = removeQuery(removePrefix(deeplink));
    return Integer.parseInt(stringRemoved.split("/")[3]);
  }

  /**
   * Three segments is the shape that getDestination can mark LIVE with an id.
   */
  public static boolean hasLiveId(String deeplink) {
    String stringRemoved = removeQuery(removePrefix(deeplink));
    return stringRemoved.split("/").length == 3;
  }

  /**
   * Four segments is the shape getDestination marks EVENT and getEventLiveId reads.
   */
  public static boolean hasEventLiveId(String deeplink) {
    String stringRemoved = removeQuery(removePrefix(deeplink));
    return stringRemoved.split("/").length == 4;
  }
}
