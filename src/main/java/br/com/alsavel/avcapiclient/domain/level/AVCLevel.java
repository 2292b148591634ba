package br.com.alsavel.avcapiclient.domain.level;

/**
 * How outdated the running version is: UP_TO_DATE, SIMPLE and MEDIUM (update offered), CRITICAL
 * (update required) and DEATH (the app is retired; the user is sent elsewhere).
 */
public enum AVCLevel {
    UP_TO_DATE,
    SIMPLE,
    MEDIUM,
    CRITICAL,
    DEATH
}
