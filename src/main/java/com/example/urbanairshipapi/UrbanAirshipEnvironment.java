/*
 * Picks the dev or prod path segment of the API request URL.
 */
package com.example.urbanairshipapi;

public enum UrbanAirshipEnvironment {
    DEV,
    PROD
}
