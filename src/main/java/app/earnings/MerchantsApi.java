/*
 * Declares two merchant queries filtered by merchant number, name, time range and addType; only
 * queryMerchantsEarnings also takes startNum, requestNum and a showLoading flag.
 */
package app.earnings;

/**
 * <p>描述：服务请求</p>
 */
public interface MerchantsApi {

    void queryMerchantsEarnings(String mercNo,
                                String startTime,
                                String endTime,
                                String mercNm,
                                String addType,
                                int startNum,
                                int requestNum,
                                boolean showLoading);

    void queryRateInfo(String mercNo,
                       String startTime,
                       String endTime,
                       String mercNm,
                       String addType);

}
