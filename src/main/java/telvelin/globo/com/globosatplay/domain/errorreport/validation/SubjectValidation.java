/*
 * Checks that an error-report subject code lies in the accepted range.
 */
package telvelin.globo.com.globosatplay.domain.errorreport.validation;

class SubjectValidation {

    /**
     * Accepts 1 through 6 inclusive. For example, 0 fails, 6 passes and 7 fails.
     */
    static boolean isValid(int subject) {
        return subject > 0 && subject <= 6;
    }

}
