/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest, which no registry here serves. It carries
 * nothing; AdView's stand-in fetches no ad with it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
