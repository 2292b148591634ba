/*
 * Chooses between the fixed QA host and the base URL the caller passes in.
 */
package com.example.urbanairshipapi;

public enum ApiEnvironment {
    QA,
    PROD
}
