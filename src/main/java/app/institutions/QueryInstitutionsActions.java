/*
 * The single action the institution picker triggers: load the linked institutions.
 */
package app.institutions;

public interface QueryInstitutionsActions {
    void queryInstitutions();
}
