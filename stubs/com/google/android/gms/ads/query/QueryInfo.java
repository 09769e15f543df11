// Stands in for Google Mobile Ads' com.google.android.gms.ads.query.QueryInfo (GMA 19.5; no served
// GMA version fits the calls): the signals of one query; callers only pass it on.
package com.google.android.gms.ads.query;

public class QueryInfo {
}
