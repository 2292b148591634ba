package br.com.alsavel.vodapiclient;

/**
 * Enum to replace the base url by the desired environment sections.
 */
@Deprecated
public enum Enviroment {
    /**
     * UserExperienceApi uses the production URL only for PRODUCTION; any other value selects QA.
     */
    PRODUCTION,
    QA
}
