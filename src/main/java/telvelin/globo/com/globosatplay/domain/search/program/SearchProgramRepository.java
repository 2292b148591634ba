/*
 * Fetches one page of programs for a query and reports to the given callback.
 */
package telvelin.globo.com.globosatplay.domain.search.program;

public interface SearchProgramRepository {
    void searchProgram(String query, int page, SearchProgramCallback callback);
}
