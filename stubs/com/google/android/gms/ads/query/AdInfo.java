// Stands in for Google Mobile Ads' com.google.android.gms.ads.query.AdInfo (GMA 19.5; no served GMA
// version fits the calls): the query info and ad string a request is built from.
package com.google.android.gms.ads.query;

public class AdInfo {

    private final QueryInfo queryInfo;
    private final String adString;

    public AdInfo(QueryInfo queryInfo, String adString) {
        this.queryInfo = queryInfo;
        this.adString = adString;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }

    public String getAdString() {
        return adString;
    }
}
