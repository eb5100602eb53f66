/*
 * The picker's view side: loading and messages come from BaseView, and showInstitutions receives
 * the list to display.
 */
package app.institutions;

import com.talnevel.dgj.entity.response.Institutions;

import java.util.List;

import presenter.BaseView;

/**
 * The linked-institution picker: receives the institutions the user may switch to.
 */
public interface QueryInstitutionsView extends BaseView {
    void showInstitutions(List<Institutions> institutions);
}
