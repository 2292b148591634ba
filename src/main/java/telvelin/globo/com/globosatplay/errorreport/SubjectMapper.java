package telvelin.globo.com.globosatplay.errorreport;

import telvelin.globo.com.globosatplay.domain.errorreport.Subject;

/**
 * Maps the position chosen in the subject spinner (R.array.assuntos, whose entry 0 is the hint) to
 * the subject sent with the report. Only positions 1 to 6 get here (SubjectValidation).
 */
class SubjectMapper {

    static Subject fromViewModel(int position) {
        return Subject.values()[position - 1];
    }
}
