// Stand-in for the mobile ads library's ad request: no ad service is reached, no ad is served here.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
