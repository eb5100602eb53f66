/*
 * The screen side of the invoice records page: loading, ending the request, toasts, the loaded
 * list and the end of a refresh.
 */
package invoicerecord;

import com.talnevel.dgj.entity.response.InvoiceResponse;

import java.util.List;

/**
 * 开票记录页视图接口
 */
public interface InvoiceRecordView {
    void showLoading();

    // 请求结束，关闭加载框
    void initData();

    void showToast(String message);

    void showInvoices(List<InvoiceResponse> list);

    void finishRefresh();
}
