/*
 * Adds no methods to BaseView; it only types the branch presenter's view.
 */
package app.bank;

import presenter.BaseView;

public interface BankBranchView extends BaseView {

}
